// Stand-in for the Bukkit 1.12 API (org.bukkit.event.inventory.InventoryType): only the members the plugin calls.
package org.bukkit.event.inventory;

public enum InventoryType {
	CHEST, PLAYER;

	public enum SlotType {
		CONTAINER, OUTSIDE
	}
}
