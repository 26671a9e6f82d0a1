/*
 * Converts an old shop save file into Shop and Contents objects. The converted shops replace
 * everything in Global.shops and are written out with Util.saveShops. Which converter runs depends
 * on the exact file name, and any other name does nothing.
 */
package me.old.Utils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.old.Enums.TradeDirection;
import me.old.Global;
import me.old.Shops.Contents;
import me.old.Shops.Shop;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.inventory.ItemStack;

public class Transformer {
	private FileConfiguration config;
	private String fileName;
	
	public Transformer(FileConfiguration config,String fileName){
		this.config = config;
		this.fileName = fileName;
	}
	
	/**
	 * The match is exact and case-sensitive, so for example "shops.yml" is not converted.
	 */
	public void start() throws Exception{
		if (fileName.equals("saves.yml"))
			trans016to11();
		else if (fileName.equals("Shops.yml"))
			trans10to11();
	}
	
	/**
	 * Expects top-level keys as shop ids, each holding shopname, size and numbered slot sections
	 * with itemStack and needItem. A needItem child named price becomes the "money" obj and every
	 * other child becomes a demanded stack. Every slot is set to Sell.
	 */
	private void trans016to11() throws Exception{
		Map<String,Shop> shops = new HashMap<>();
		ConfigurationSection cs = config.getConfigurationSection("");
		if (cs == null)
			return;
		Set<String> shopIds = cs.getKeys(false);
		for (String id : shopIds){
			String shopName = config.getString(id + ".shopname");
			int shopSize = config.getInt(id + ".size");
			Shop s = new Shop(id,shopName,shopSize);
			ConfigurationSection slots = config.getConfigurationSection(id);
			// Returning early when the root section is null leaves Global.shops untouched.
			if (slots == null)
				continue;
			Set<String> sell_slot = slots.getKeys(false);
			for (String key : sell_slot){
				if (key.equalsIgnoreCase("shopname") || key.equalsIgnoreCase("size"))
					continue;
				String path = id + "." + key;
				ItemStack main = config.getItemStack(path + ".itemStack");
				Contents con = new Contents(main);
				con.setDirection(TradeDirection.Sell);
				List<ItemStack> list = new ArrayList<>();
				ConfigurationSection need = config.getConfigurationSection(path + ".needItem");
				// Slots without a needItem section are dropped entirely, including their main
				// item.
				if (need == null)
					continue;
				Set<String> needs = need.getKeys(false);
				for (String ni : needs){
					String path2 = path + ".needItem";
					if (ni.equalsIgnoreCase("price")){
						double amount = config.getDouble(path2 + ".price");
						con.getObjs().put("money", amount);
					} else
						list.add(config.getItemStack(path2 + "." + ni));
				}
				con.getItems().addAll(list);
				// A non-numeric slot key makes Integer.valueOf throw, and the exception escapes
				// start.
				s.getSells().put(Integer.valueOf(key), con);
			}
			shops.put(id, s);
		}
		// Clearing first means that shops missing from the file are removed.
		Global.shops.clear();
		Global.shops.putAll(shops);
		Util.saveShops();
	}
	
	/**
	 * Expects shop ids holding name, size and slot sections with sellItem, direction and contents
	 * (demands list, cost, exp). Money and exp are kept only when positive, and exp is stored as a
	 * double.
	 */
	private void trans10to11(){
		Map<String,Shop> shops = new HashMap<>();
		ConfigurationSection cs = config.getConfigurationSection("");
		if (cs == null)
			return;
		Set<String> shopIds = cs.getKeys(false);
		for (String id : shopIds){
			String shopName = config.getString(id + ".name");
			int shopSize = config.getInt(id + ".size");
			Shop s = new Shop(id, shopName, shopSize);
			ConfigurationSection slots = config.getConfigurationSection(id);
			if (slots == null)
				continue;
			Set<String> sell_slot = slots.getKeys(false);
			for (String key : sell_slot){
				if (key.equalsIgnoreCase("name") || key.equalsIgnoreCase("size"))
					continue;
				String path = id + "." + key;
				ItemStack main = config.getItemStack(path + ".sellItem");
				// Rewrites "extra" NBT from comma to colon form, for example "T,5" to "T:5",
				// matching the split(":") in Editor.
				if (Util.hasNbt(main, "extra"))
					main = Util.addNbt(main, "extra", Util.getNbt(main, "extra").replace(',',':'));
				String dir = config.getString(path + ".direction");
				TradeDirection td = TradeDirection.valueOfString(dir);
				Contents con = new Contents(main);
				con.setDirection(td);
				Collection<?> col = config.getList(path + ".contents.demands");
				// getList gives null when demands is absent, and in that case no items are added.
				if (col != null)
					con.getItems().addAll((Collection<? extends ItemStack>) col);
				double money = config.getDouble(path + ".contents.cost");
				int exp = config.getInt(path + ".contents.exp");
				if (money > 0)
					con.getObjs().put("money", money);
				if (exp > 0)
					con.getObjs().put("exp", (double) exp);
				s.getSells().put(Integer.valueOf(key), con);
			}
			shops.put(id, s);
		}
		Global.shops.clear();
		Global.shops.putAll(shops);
		Util.saveShops();
	}
}
