package me.old.Objs;

import me.old.Enums.ItemType;

import org.bukkit.inventory.ItemStack;

/**
 * One thing given or received in a trade: an item stack, or an amount of money, exp or
 * PlayerPoints.
 */
public class spItem {
	private ItemType type;
	private ItemStack item;
	private double amount;

	public spItem(ItemStack item) {
		this.type = ItemType.ITEMSTACK;
		this.item = item;
		this.amount = item.getAmount();
	}

	public spItem(ItemType type, double amount) {
		this.type = type;
		this.amount = amount;
	}

	public ItemType getType() {
		return type;
	}

	/**
	 * Null unless the type is ITEMSTACK.
	 */
	public ItemStack getItem() {
		return item;
	}

	public double getAmount() {
		return amount;
	}
}
