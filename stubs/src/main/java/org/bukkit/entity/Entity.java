// Stand-in for the Bukkit 1.12 API (org.bukkit.entity.Entity): only the members the plugin calls.
package org.bukkit.entity;

import java.util.UUID;

import org.bukkit.command.CommandSender;

public interface Entity extends CommandSender {
	String getCustomName();

	UUID getUniqueId();
}
