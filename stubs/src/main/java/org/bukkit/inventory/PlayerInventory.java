// Stand-in for the Bukkit 1.12 API (org.bukkit.inventory.PlayerInventory): only the members the plugin calls.
package org.bukkit.inventory;

public interface PlayerInventory extends Inventory {
}
