package me.old.Files;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * files/shop.yml: every shop, written by Util.saveShops. A missing file starts empty.
 */
public class ShopFile {

	private static final DataFile FILE = new DataFile("shop.yml") {
		@Override
		protected FileConfiguration load() {
			return YamlConfiguration.loadConfiguration(getFile());
		}
	};

	public static FileConfiguration getConfig() {
		return FILE.getConfig();
	}

	public static void saveConfig() {
		FILE.saveConfig();
	}
}
