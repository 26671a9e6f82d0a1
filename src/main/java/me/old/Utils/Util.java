package me.old.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import de.tr7zw.itemnbtapi.NBTItem;
import me.old.Enums.NewItems;
import me.old.Enums.TradeDirection;
import me.old.Files.LangFile;
import me.old.Files.MessageFile;
import me.old.Files.ShopFile;
import me.old.Global;
import me.old.Objs.Myobj;
import me.old.RS;
import me.old.Shops.Contents;
import me.old.Shops.Shop;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Util {

	public static void sendMsg(Player p, String msg) {
		p.sendMessage(RS.pluginPrefix + msg);
	}

	/**
	 * Re-reads config.yml. Global.config gets every value under its full dotted path, such as
	 * "items.money.typeId".
	 */
	public static void loadConfigYml() {
		RS.instance.reloadConfig();
		Global.config = getValues(RS.instance.getConfig());
		RS.pluginPrefix = ChatColor.translateAlternateColorCodes('&', RS.instance.getConfig().getString("plugin_prefix"));
	}

	public static void loadMessageYml() {
		MessageFile.reloadConfig();
		Global.msg = new HashMap<>();
		getValues(MessageFile.getConfig()).forEach((k, v) -> Global.msg.put(k, ChatColor.translateAlternateColorCodes('&', String.valueOf(v))));
	}

	public static void loadLangYml() {
		LangFile.reloadConfig();
		Global.lang = new HashMap<>();
		getValues(LangFile.getConfig()).forEach((k, v) -> Global.lang.put(k, String.valueOf(v)));
	}

	/**
	 * Every value that is not a section, under its full path.
	 */
	private static Map<String, Object> getValues(ConfigurationSection cs) {
		Map<String, Object> values = new HashMap<>();
		cs.getValues(true).forEach((k, v) -> {
			if (!(v instanceof ConfigurationSection))
				values.put(k, v);
		});
		return values;
	}

	/**
	 * Layout: <id>.title, <id>.size and, per slot, <id>.sells.<slot>.item, .direction, .items and
	 * .objs.<money|exp|playerPoints>.
	 */
	@SuppressWarnings("unchecked")
	public static Map<String, Shop> loadShops(FileConfiguration config) {
		Map<String, Shop> shops = new HashMap<>();
		for (String id : config.getKeys(false)) {
			Shop shop = new Shop(id, config.getString(id + ".title"), config.getInt(id + ".size"));
			ConfigurationSection sells = config.getConfigurationSection(id + ".sells");
			if (sells != null) {
				for (String slot : sells.getKeys(false)) {
					String path = id + ".sells." + slot;
					Contents con = new Contents(config.getItemStack(path + ".item"));
					con.setDirection(TradeDirection.valueOfString(config.getString(path + ".direction")));
					con.setItems((List<ItemStack>) config.getList(path + ".items"));
					ConfigurationSection objs = config.getConfigurationSection(path + ".objs");
					if (objs != null)
						objs.getKeys(false).forEach(k -> con.getObjs().put(k, objs.getDouble(k)));
					shop.getSells().put(Integer.valueOf(slot), con);
				}
			}
			shops.put(id, shop);
		}
		return shops;
	}

	/**
	 * Writes all of Global.shops to files/shop.yml; shops no longer in Global.shops leave the file.
	 */
	public static void saveShops() {
		FileConfiguration config = ShopFile.getConfig();
		config.getKeys(false).forEach(id -> config.set(id, null));
		Global.shops.forEach((id, shop) -> {
			config.set(id + ".title", shop.getTitle());
			config.set(id + ".size", shop.getSize());
			shop.getSells().forEach((slot, con) -> {
				String path = id + ".sells." + slot;
				config.set(path + ".item", con.getMainItem());
				config.set(path + ".direction", con.getDirection().toString());
				config.set(path + ".items", con.getItems());
				con.getObjs().forEach((k, v) -> config.set(path + ".objs." + k, v));
			});
		});
		ShopFile.saveConfig();
	}

	/**
	 * Returns a copy of the item with the NBT string tag set.
	 */
	public static ItemStack addNbt(ItemStack item, String key, String value) {
		NBTItem nbt = new NBTItem(item);
		nbt.setString(key, value);
		return nbt.getItem();
	}

	public static boolean hasNbt(ItemStack item, String key) {
		return new NBTItem(item).hasKey(key);
	}

	public static String getNbt(ItemStack item, String key) {
		return new NBTItem(item).getString(key);
	}

	/**
	 * The Myobj for "money", "exp" or "playerPoints" (any case); null for anything else.
	 */
	public static Myobj getObj(String type) {
		for (NewItems ni : NewItems.values()) {
			if (ni.toString().equalsIgnoreCase(type))
				return new Myobj(ni.toString());
		}
		return null;
	}

	/**
	 * The display name if the item has one, else the server's name for it, translated through
	 * lang.yml when it has that name.
	 */
	public static String getItemName(ItemStack item) {
		if (item.hasItemMeta() && item.getItemMeta().hasDisplayName())
			return item.getItemMeta().getDisplayName();
		String name = Global.nmsName.getName(item);
		return Global.lang.containsKey(name) ? Global.lang.get(name) : name;
	}
}
