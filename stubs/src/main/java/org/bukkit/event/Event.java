// Stand-in for the Bukkit 1.12 API (org.bukkit.event.Event): only the members the plugin calls.
package org.bukkit.event;

public abstract class Event {
	public abstract HandlerList getHandlers();
}
