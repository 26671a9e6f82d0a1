// Stand-in for the Bukkit 1.12 API (org.bukkit.plugin.PluginManager): only the members the plugin calls.
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public interface PluginManager {
	void registerEvents(Listener listener, Plugin plugin);

	void callEvent(Event event);

	Plugin getPlugin(String name);

	boolean isPluginEnabled(String name);

	void disablePlugin(Plugin plugin);
}
