// Stand-in for ItemNBTAPI (de.tr7zw.itemnbtapi.NBTItem): string tags on a copy of a stack.
package de.tr7zw.itemnbtapi;

import org.bukkit.inventory.ItemStack;

public class NBTItem {
	private final ItemStack item;

	public NBTItem(ItemStack item) {
		this.item = item.clone();
	}

	public void setString(String key, String value) {
		item.getTags().put(key, value);
	}

	/** Null when the key is missing. */
	public String getString(String key) {
		return item.getTags().get(key);
	}

	public Boolean hasKey(String key) {
		return item.getTags().containsKey(key);
	}

	public ItemStack getItem() {
		return item.clone();
	}
}
