// Stand-in for the Bukkit 1.12 API (org.bukkit.configuration.Configuration): a root section with defaults and options.
package org.bukkit.configuration;

public interface Configuration extends ConfigurationSection {
	void setDefaults(Configuration defaults);

	Configuration getDefaults();

	ConfigurationOptions options();
}
