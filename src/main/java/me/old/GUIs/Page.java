/*
 * Base for the menus: holds the inventory and player and handles the end of a chat input.
 */
package me.old.GUIs;

import me.old.Global;
import me.old.Utils.Util;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class Page {
	protected Inventory page;
	protected Player p;
	
	public void openGui() {
		p.openInventory(page);
	}
	
	public Inventory getPage() {
		return page;
	}
	
	public Player getPlayer() {
		return p;
	}
	
	public void cancelledInput() {
		Util.sendMsg(p, "§7已取消輸入。");
		
		DoneInput();
	}
	
	/**
	 * Expects an entry for p in Global.inputing; cancels that task, removes it, and reopens the
	 * page.
	 */
	protected void DoneInput() {
		Global.inputing.get(p).cancel();
		Global.inputing.remove(p);
		
		openGui();
	}
}
