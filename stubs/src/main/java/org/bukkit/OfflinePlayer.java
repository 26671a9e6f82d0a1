// Stand-in for the Bukkit 1.12 API (org.bukkit.OfflinePlayer): only the members the plugin calls.
package org.bukkit;

import java.util.UUID;

public interface OfflinePlayer {
	String getName();

	UUID getUniqueId();

	boolean isOnline();
}
