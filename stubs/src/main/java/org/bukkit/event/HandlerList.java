// Stand-in for the Bukkit 1.12 API (org.bukkit.event.HandlerList): only the members the plugin calls.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {
	private static final List<HandlerList> ALL = new ArrayList<>();
	private final List<RegisteredListener> listeners = new ArrayList<>();

	public HandlerList() {
		ALL.add(this);
	}

	public void register(RegisteredListener listener) {
		listeners.add(listener);
	}

	/** A copy: handlers may unregister while an event is under way. */
	public RegisteredListener[] getRegisteredListeners() {
		return listeners.toArray(new RegisteredListener[0]);
	}

	public static void unregisterAll(Listener listener) {
		for (HandlerList h : ALL)
			h.listeners.removeIf(r -> r.getListener() == listener);
	}

	public static void unregisterAll(Plugin plugin) {
		for (HandlerList h : ALL)
			h.listeners.removeIf(r -> r.getPlugin() == plugin);
	}
}
