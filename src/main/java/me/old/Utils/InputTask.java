/*
 * Starts a chat-input session for a page. It registers itself in Global.inputing under the page's
 * player, closes their inventory and tells them input has begun. When run, it calls the page's
 * cancelledInput.
 */
package me.old.Utils;

import me.old.GUIs.Page;
import me.old.Global;

import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

public class InputTask extends BukkitRunnable{
	private Page page;

	public InputTask(Page page){
		Global.inputing.put(page.getPlayer(),this);
		Player p = page.getPlayer();
		p.closeInventory();
		Util.sendMsg(p,"§7開始輸入，請於１５秒內輸入完畢或輸入§cｃａｎｃｅｌ§7取消輸入。");
		this.page = page;
	}
	
	@Override
	public void run() {
		page.cancelledInput();
	}
}
