// Stand-in for the Bukkit 1.12 API (org.bukkit.event.inventory.InventoryClickEvent): only the members the plugin calls.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final InventoryView view;
	private final InventoryType.SlotType type;
	private final int rawSlot;
	private final ClickType click;
	private boolean cancelled;

	/**
	 * Takes no InventoryAction, unlike Bukkit's constructor, which also needs the action behind
	 * the click.
	 */
	public InventoryClickEvent(InventoryView view, InventoryType.SlotType type, int rawSlot, ClickType click) {
		this.view = view;
		this.type = type;
		this.rawSlot = rawSlot;
		this.click = click;
	}

	public InventoryView getView() {
		return view;
	}

	/** The top inventory of the view. */
	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public InventoryType.SlotType getSlotType() {
		return type;
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ClickType getClick() {
		return click;
	}

	public ItemStack getCurrentItem() {
		return type == InventoryType.SlotType.OUTSIDE ? null : view.getItem(rawSlot);
	}

	@Override
	public boolean isCancelled() {
		return cancelled;
	}

	@Override
	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}

	@Override
	public HandlerList getHandlers() {
		return handlers;
	}

	public static HandlerList getHandlerList() {
		return handlers;
	}
}
