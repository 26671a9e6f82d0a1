// Stand-in for the Bukkit 1.12 API (org.bukkit.plugin.RegisteredListener): only the members the plugin calls.
package org.bukkit.plugin;

import java.lang.reflect.Method;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

/** One @EventHandler method of a listener (the real class wraps an EventExecutor instead). */
public class RegisteredListener {
	private final Listener listener;
	private final Method method;
	private final Plugin plugin;

	public RegisteredListener(Listener listener, Method method, Plugin plugin) {
		this.listener = listener;
		this.method = method;
		this.plugin = plugin;
	}

	public Listener getListener() {
		return listener;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public void callEvent(Event event) throws Exception {
		if (method.getParameterTypes()[0].isInstance(event))
			method.invoke(listener, event);
	}
}
