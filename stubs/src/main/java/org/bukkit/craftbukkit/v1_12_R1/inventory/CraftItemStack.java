// Stand-in for CraftBukkit v1_12_R1 (org.bukkit.craftbukkit.v1_12_R1.inventory.CraftItemStack): only asNMSCopy, and the name helper all versions share.
package org.bukkit.craftbukkit.v1_12_R1.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {
	public static net.minecraft.server.v1_12_R1.ItemStack asNMSCopy(ItemStack original) {
		return new net.minecraft.server.v1_12_R1.ItemStack(nameOf(original));
	}

	/** Stand-in extra: the display name, else the English name from the material (IRON_INGOT gives "Iron Ingot"). */
	public static String nameOf(ItemStack item) {
		if (item.hasItemMeta() && item.getItemMeta().hasDisplayName())
			return item.getItemMeta().getDisplayName();
		StringBuilder b = new StringBuilder();
		for (String w : item.getType().name().split("_"))
			b.append(b.length() > 0 ? " " : "").append(w.charAt(0)).append(w.substring(1).toLowerCase());
		return b.toString();
	}
}
