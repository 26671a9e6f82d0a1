// Stand-in for the Bukkit 1.12 API (org.bukkit.inventory.InventoryView): only the members the plugin calls.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
	public abstract Inventory getTopInventory();

	public abstract Inventory getBottomInventory();

	public abstract HumanEntity getPlayer();

	public String getTitle() {
		return getTopInventory().getTitle();
	}

	/** Raw slots: the top inventory's slots first, then the bottom inventory's. */
	public ItemStack getItem(int rawSlot) {
		int top = getTopInventory().getSize();
		return rawSlot < top ? getTopInventory().getItem(rawSlot) : getBottomInventory().getItem(rawSlot - top);
	}

	public void setItem(int rawSlot, ItemStack item) {
		int top = getTopInventory().getSize();
		if (rawSlot < top)
			getTopInventory().setItem(rawSlot, item);
		else
			getBottomInventory().setItem(rawSlot - top, item);
	}
}
