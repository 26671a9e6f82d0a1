/*
 * Reopens the given page's GUI when the task runs.
 */
package me.old.Utils;

import me.old.GUIs.Page;

import org.bukkit.scheduler.BukkitRunnable;

public class Mytask extends BukkitRunnable{
	private Page page;
	
	public Mytask(Page page){
		this.page = page;
	}
	
	@Override
	public void run() {
		page.openGui();
	}
}
