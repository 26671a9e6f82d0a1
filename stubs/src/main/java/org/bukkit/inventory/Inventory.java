// Stand-in for the Bukkit 1.12 API (org.bukkit.inventory.Inventory): only the members the plugin calls.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.ListIterator;

public interface Inventory extends Iterable<ItemStack> {
	int getSize();

	String getName();

	String getTitle();

	ItemStack getItem(int index);

	void setItem(int index, ItemStack item);

	HashMap<Integer, ItemStack> addItem(ItemStack... items);

	HashMap<Integer, ItemStack> removeItem(ItemStack... items);

	void remove(ItemStack item);

	boolean containsAtLeast(ItemStack item, int amount);

	ItemStack[] getContents();

	void clear();

	@Override
	ListIterator<ItemStack> iterator();
}
