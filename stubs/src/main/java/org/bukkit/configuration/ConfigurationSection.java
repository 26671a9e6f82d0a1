// Stand-in for the Bukkit 1.12 API (org.bukkit.configuration.ConfigurationSection): the getters and setters RPGShop uses.
package org.bukkit.configuration;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.inventory.ItemStack;

public interface ConfigurationSection {
	Set<String> getKeys(boolean deep);

	Map<String, Object> getValues(boolean deep);

	boolean contains(String path);

	Object get(String path);

	void set(String path, Object value);

	String getString(String path);

	int getInt(String path);

	double getDouble(String path);

	boolean getBoolean(String path);

	List<?> getList(String path);

	List<String> getStringList(String path);

	ItemStack getItemStack(String path);

	ConfigurationSection getConfigurationSection(String path);
}
