// Stand-in for the Bukkit 1.12 API (org.bukkit.plugin.ServicePriority): only the members the plugin calls.
package org.bukkit.plugin;

public enum ServicePriority {
	Normal
}
