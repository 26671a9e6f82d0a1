// Stand-in for the Bukkit 1.12 API (org.bukkit.configuration.file.YamlConfiguration): the YAML itself is SnakeYAML's.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.Reader;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {
	@Override
	public String saveToString() {
		DumperOptions o = new DumperOptions();
		o.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		o.setAllowUnicode(true);
		Map<String, Object> m = dump();
		return m.isEmpty() ? "" : new Yaml(o).dump(m);
	}

	@Override
	public void loadFromString(String contents) {
		fill(new Yaml().load(contents));
	}

	private void fill(Object yaml) {
		map.clear();
		if (yaml != null)
			load((Map<?, ?>) yaml);
	}

	/** A missing file gives an empty configuration; an unreadable one is reported and gives an empty one too. */
	public static YamlConfiguration loadConfiguration(File file) {
		YamlConfiguration c = new YamlConfiguration();
		try {
			if (file.exists())
				c.load(file);
			return c;
		} catch (Exception e) {
			System.err.println("Cannot load " + file + ": " + e);
			return new YamlConfiguration();
		}
	}

	public static YamlConfiguration loadConfiguration(Reader reader) {
		YamlConfiguration c = new YamlConfiguration();
		try {
			c.fill(new Yaml().load(reader));
			return c;
		} catch (Exception e) {
			System.err.println("Cannot load configuration from stream: " + e);
			return new YamlConfiguration();
		}
	}
}
