// Stand-in for CraftBukkit v1_13_R2 (org.bukkit.craftbukkit.v1_13_R2.inventory.CraftItemStack): only asNMSCopy.
package org.bukkit.craftbukkit.v1_13_R2.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
	public static net.minecraft.server.v1_13_R2.ItemStack asNMSCopy(ItemStack original) {
		// Passes only the item's name to the NMS stack, unlike CraftBukkit, which copies its type,
		// amount and tags.
		return new net.minecraft.server.v1_13_R2.ItemStack(org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack.nameOf(original));
	}
}
