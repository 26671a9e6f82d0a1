// Stand-in for the Bukkit 1.12 API (org.bukkit.command.CommandSender): only the members the plugin calls.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	String getName();

	boolean isOp();

	boolean hasPermission(String name);
}
