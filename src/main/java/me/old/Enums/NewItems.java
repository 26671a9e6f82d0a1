/*
 * Each constant builds two GUI items for one numeric requirement type, reading its item code from
 * config at items.<name>.typeId. getItem() tags the stack with the NBT key "extra" holding the
 * constant's name. getButton() starts from getItem() and only changes name and lore. ContentsPage
 * and CreateNewItemPage read that tag back from a clicked item as the input type.
 */
package me.old.Enums;

import me.old.Global;
import me.old.Utils.Button;
import me.old.Utils.Util;

import org.bukkit.inventory.ItemStack;

public enum NewItems {
	
	money{
		
		@Override
		public ItemStack getItem() {
			Button btn = new Button((String) Global.config.get("items.money.typeId"));
			btn.setName("§6設定為金錢").setLore("§7點擊輸入，輸入的數必為§l正實數");
			// toString() is the constant name, e.g. "playerPoints", which is also the key
			// ContentsPage uses in Contents.getObjs().
			return Util.addNbt(btn.getButton(), "extra",toString());
		}

		@Override
		public ItemStack getButton() {
			Button btn = new Button(getItem());
			btn.setName("§6設定該物品之金錢需求").setLore("§7點擊輸入，輸入的數必為§l非負實數");
			return btn.getButton();
		}
		
	},exp{

		@Override
		public ItemStack getItem() {
			Button btn = new Button((String) Global.config.get("items.exp.typeId"));
			btn.setName("§6設定為經驗值").setLore("§7點擊輸入，輸入的數必為§l正整數");
			return Util.addNbt(btn.getButton(), "extra",toString());
		}

		@Override
		public ItemStack getButton() {
			Button btn = new Button(getItem());
			btn.setName("§6設定該物品之經驗值需求").setLore("§7點擊輸入，輸入的數必為§l非負整數");
			return btn.getButton();
		}
		
	},playerPoints{

		@Override
		public ItemStack getItem() {
			Button btn = new Button((String) Global.config.get("items.playerPoints.typeId"));
			btn.setName("§6設定為PlayerPoints").setLore("§7點擊輸入，輸入的數必為§l正整數");
			return Util.addNbt(btn.getButton(), "extra",toString());
		}

		@Override
		public ItemStack getButton() {
			Button btn = new Button(getItem());
			btn.setName("§6設定該物品之PlayerPoints需求").setLore("§7點擊輸入，輸入的數必為§l非負整數");
			return btn.getButton();
		}
		
	};
	
	public abstract ItemStack getItem();
	
	public abstract ItemStack getButton();

}
