// Stand-in for the Bukkit 1.12 API (org.bukkit.plugin.Plugin): only the members the plugin calls.
package org.bukkit.plugin;

public interface Plugin {
	String getName();

	boolean isEnabled();
}
