// Stand-in for the Bukkit 1.12 API (org.bukkit.scheduler.BukkitRunnable): only the members the plugin calls.
package org.bukkit.scheduler;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public abstract class BukkitRunnable implements Runnable {
	private BukkitTask task;

	public synchronized BukkitTask runTaskLater(Plugin plugin, long delay) {
		if (task != null)
			throw new IllegalStateException("Already scheduled as " + task.getTaskId());
		return task = Bukkit.getScheduler().runTaskLater(plugin, this, delay);
	}

	public synchronized void cancel() {
		if (task == null)
			throw new IllegalStateException("Not scheduled yet");
		task.cancel();
	}
}
