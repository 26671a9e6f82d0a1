// Stand-in for the Bukkit 1.12 API (org.bukkit.event.inventory.ClickType): only the members the plugin calls.
package org.bukkit.event.inventory;

public enum ClickType {
	LEFT, RIGHT
}
