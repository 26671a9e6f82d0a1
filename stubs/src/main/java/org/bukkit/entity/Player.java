// Stand-in for the Bukkit 1.12 API (org.bukkit.entity.Player): only the members the plugin calls.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public interface Player extends HumanEntity, OfflinePlayer {
	void updateInventory();

	int getTotalExperience();

	void setTotalExperience(int exp);
}
