// Stand-in for the Bukkit 1.12 API (org.bukkit.configuration.ConfigurationOptions): only copyDefaults.
package org.bukkit.configuration;

public class ConfigurationOptions {
	private boolean copyDefaults;

	public boolean copyDefaults() {
		return copyDefaults;
	}

	public ConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
