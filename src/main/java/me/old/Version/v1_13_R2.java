/*
 * Returns the name of an NMS copy of the item, as NMSName does on a v1_13_R2 server.
 */
package me.old.Version;

import org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class v1_13_R2 implements NMSName {

	@Override
	public String getName(ItemStack item) {
		return CraftItemStack.asNMSCopy(item).getName();
	}
}
