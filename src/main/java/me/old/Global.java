/*
 * Static state shared across the plugin: version and points hooks, the config, message and
 * language maps, the chat input tasks of each player, and the shop registry keyed by shop ID. RS
 * fills these on enable and other classes read them directly.
 */
package me.old;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.old.Shops.Shop;
import me.old.Utils.InputTask;
import me.old.Version.NMSName;

import org.black_ixx.playerpoints.PlayerPoints;
import org.bukkit.entity.Player;

public class Global {

	public static NMSName nmsName;
	public static PlayerPoints pp;
	
	public static Map<String, String> msg;
	public static Map<String, String> lang;
	public static Map<String, Object> config;
	
	/**
	 * Also read on the chat thread, so it is a concurrent map.
	 */
	public static Map<Player, InputTask> inputing = new ConcurrentHashMap<Player, InputTask>();
	
	/**
	 * RS.onEnable replaces this map with the loaded shops. RPGShopAPI looks shops up here by ID.
	 */
	public static Map<String, Shop> shops = new HashMap<String, Shop>();
}
