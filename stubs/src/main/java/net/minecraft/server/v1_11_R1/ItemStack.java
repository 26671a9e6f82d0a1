// Stand-in for the v1_11_R1 server internals (net.minecraft.server.v1_11_R1.ItemStack): only the item's name.
package net.minecraft.server.v1_11_R1;

public final class ItemStack {
	private final String name;

	public ItemStack(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
