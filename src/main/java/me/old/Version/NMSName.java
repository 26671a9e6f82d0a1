package me.old.Version;

import org.bukkit.inventory.ItemStack;

/**
 * The item-name lookup of one server version.
 */
public interface NMSName {

	String getName(ItemStack item);
}
