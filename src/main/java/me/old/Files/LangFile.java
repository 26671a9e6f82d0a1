package me.old.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * files/lang.yml: items' names in the server's language. A missing file starts from the jar's
 * lang.yml as it is.
 */
public class LangFile {

	private static final DataFile FILE = new DataFile("lang.yml") {
		@Override
		protected FileConfiguration load() {
			return getFile().exists() ? YamlConfiguration.loadConfiguration(getFile()) : getResource();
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
