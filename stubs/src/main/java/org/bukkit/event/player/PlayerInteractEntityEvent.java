// Stand-in for the Bukkit 1.12 API (org.bukkit.event.player.PlayerInteractEntityEvent): only the members the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class PlayerInteractEntityEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final Entity clicked;
	private boolean cancelled;

	/**
	 * Records no hand, unlike Bukkit, whose two-argument constructor sets the main hand.
	 */
	public PlayerInteractEntityEvent(Player who, Entity clickedEntity) {
		player = who;
		clicked = clickedEntity;
	}

	public Player getPlayer() {
		return player;
	}

	public Entity getRightClicked() {
		return clicked;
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
