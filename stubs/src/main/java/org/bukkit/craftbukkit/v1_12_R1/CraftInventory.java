// Stand-in for CraftBukkit 1.12 (its CraftInventory, package-private here): a chest or player inventory.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.Arrays;
import java.util.HashMap;
import java.util.ListIterator;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

class CraftInventory implements Inventory {
	/** A player's 36 slots. */
	static class Own extends CraftInventory implements PlayerInventory {
		Own() {
			super(36, "Inventory");
		}
	}

	private final String title;
	private final ItemStack[] items;

	CraftInventory(int size, String title) {
		this.title = title;
		items = new ItemStack[size];
	}

	@Override
	public int getSize() {
		return items.length;
	}

	@Override
	public String getName() {
		return title;
	}

	@Override
	public String getTitle() {
		return title;
	}

	/** The live stack, or null for an empty slot. */
	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	/** Stores a copy, as Bukkit does; air or null empties the slot. */
	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item == null || item.getType() == Material.AIR ? null : item.clone();
	}

	/** Fills similar stacks up to their maximum, then empty slots; returns what did not fit. */
	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int k = 0; k < add.length; k++) {
			ItemStack it = add[k];
			int n = it.getAmount();
			for (int pass = 0; pass < 2; pass++)
				for (int i = 0; i < items.length && n > 0; i++) {
					ItemStack s = items[i];
					if (pass == 0 ? s == null || !s.isSimilar(it) : s != null)
						continue;
					if (s == null) {
						s = items[i] = it.clone();
						s.setAmount(0);
					}
					int m = Math.min(n, it.getMaxStackSize() - s.getAmount());
					if (m > 0) {
						s.setAmount(s.getAmount() + m);
						n -= m;
					}
				}
			if (n > 0)
				left.put(k, withAmount(it, n));
		}
		return left;
	}

	/** Takes that many similar items; returns what could not be taken. */
	@Override
	public HashMap<Integer, ItemStack> removeItem(ItemStack... remove) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int k = 0; k < remove.length; k++) {
			int n = remove[k].getAmount();
			for (int i = 0; i < items.length && n > 0; i++)
				if (items[i] != null && items[i].isSimilar(remove[k])) {
					int m = Math.min(n, items[i].getAmount());
					n -= m;
					if (m == items[i].getAmount())
						items[i] = null;
					else
						items[i].setAmount(items[i].getAmount() - m);
				}
			if (n > 0)
				left.put(k, withAmount(remove[k], n));
		}
		return left;
	}

	private static ItemStack withAmount(ItemStack item, int amount) {
		ItemStack s = item.clone();
		s.setAmount(amount);
		return s;
	}

	/** Empties every slot whose stack equals the item (amount included). */
	@Override
	public void remove(ItemStack item) {
		for (int i = 0; i < items.length; i++)
			if (items[i] != null && items[i].equals(item))
				items[i] = null;
	}

	@Override
	public boolean containsAtLeast(ItemStack item, int amount) {
		int n = 0;
		for (ItemStack s : items)
			if (s != null && s.isSimilar(item))
				n += s.getAmount();
		return n >= amount;
	}

	@Override
	public ItemStack[] getContents() {
		return items.clone();
	}

	@Override
	public void clear() {
		Arrays.fill(items, null);
	}

	/** Over every slot, null for an empty one. */
	@Override
	public ListIterator<ItemStack> iterator() {
		return Arrays.asList(items).listIterator();
	}
}
