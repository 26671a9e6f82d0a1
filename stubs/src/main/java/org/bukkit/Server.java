// Stand-in for the Bukkit 1.12 API (org.bukkit.Server): only the members the plugin calls.
package org.bukkit;

import java.util.Collection;
import java.util.logging.Logger;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
	PluginManager getPluginManager();

	BukkitScheduler getScheduler();

	ServicesManager getServicesManager();

	Inventory createInventory(InventoryHolder owner, int size, String title);

	Player getPlayer(String name);

	Player getPlayerExact(String name);

	Collection<? extends Player> getOnlinePlayers();

	String getVersion();

	String getBukkitVersion();

	Logger getLogger();

	ConsoleCommandSender getConsoleSender();

	PluginCommand getPluginCommand(String name);
}
