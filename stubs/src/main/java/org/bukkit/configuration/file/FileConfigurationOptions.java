// Stand-in for the Bukkit 1.12 API (org.bukkit.configuration.file.FileConfigurationOptions): only copyDefaults.
package org.bukkit.configuration.file;

import org.bukkit.configuration.ConfigurationOptions;

public class FileConfigurationOptions extends ConfigurationOptions {
	@Override
	public FileConfigurationOptions copyDefaults(boolean value) {
		super.copyDefaults(value);
		return this;
	}
}
