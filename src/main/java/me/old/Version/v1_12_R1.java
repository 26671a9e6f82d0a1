/*
 * Returns the name of an NMS copy of the item, as NMSName does on a v1_12_R1 server.
 */
package me.old.Version;

import org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;

public class v1_12_R1 implements NMSName {

	@Override
	public String getName(ItemStack item) {
		return CraftItemStack.asNMSCopy(item).getName();
	}
}
