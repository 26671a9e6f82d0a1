/*
 * Serves files/message.yml through a shared DataFile whose load reads the file on disk and sets
 * the jar's message.yml as its defaults, so a key absent from disk still resolves to the jar's
 * value.
 */
package me.old.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * files/message.yml, with the jar's message.yml as its defaults.
 */
public class MessageFile {

	private static final DataFile FILE = new DataFile("message.yml") {
		@Override
		protected FileConfiguration load() {
			FileConfiguration config = YamlConfiguration.loadConfiguration(getFile());
			config.setDefaults(getResource());
			return config;
		}
	};

	public static FileConfiguration getConfig() {
		return FILE.getConfig();
	}

	public static void reloadConfig() {
		FILE.reloadConfig();
	}

	public static void saveConfig() {
		FILE.saveConfig();
	}
}
