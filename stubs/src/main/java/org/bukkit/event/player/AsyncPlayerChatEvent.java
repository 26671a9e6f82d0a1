// Stand-in for the Bukkit 1.12 API (org.bukkit.event.player.AsyncPlayerChatEvent): only the members the plugin calls.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class AsyncPlayerChatEvent extends Event implements Cancellable {
	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final String message;
	private boolean cancelled;

	/**
	 * Takes no async flag or recipient set, unlike Bukkit's constructor, and the message here
	 * cannot be changed afterwards.
	 */
	public AsyncPlayerChatEvent(Player who, String message) {
		player = who;
		this.message = message;
	}

	public Player getPlayer() {
		return player;
	}

	public String getMessage() {
		return message;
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
