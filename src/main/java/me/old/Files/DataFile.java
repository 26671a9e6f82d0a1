package me.old.Files;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import me.old.RS;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * One YAML file in the data folder's files/ folder, loaded once for the running plugin instance.
 */
abstract class DataFile {
	private String name;
	private RS owner;
	private FileConfiguration config;

	DataFile(String name) {
		this.name = name;
	}

	protected abstract FileConfiguration load();

	FileConfiguration getConfig() {
		if (config == null || owner != RS.instance)
			reloadConfig();
		return config;
	}

	void reloadConfig() {
		owner = RS.instance;
		config = load();
	}

	void saveConfig() {
		try {
			getConfig().save(getFile());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	File getFile() {
		return new File(RS.instance.getDataFolder(), "files/" + name);
	}

	/**
	 * The copy of this file inside the plugin jar.
	 */
	YamlConfiguration getResource() {
		return YamlConfiguration.loadConfiguration(new InputStreamReader(RS.instance.getResource(name), StandardCharsets.UTF_8));
	}
}
