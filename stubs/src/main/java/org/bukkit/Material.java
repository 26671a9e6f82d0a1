// Stand-in for the Bukkit 1.12 API (org.bukkit.Material): a short list of materials with their legacy numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), GRASS(2), DIRT(3), COBBLESTONE(4), WOOD(5), LOG(17), WOOL(35), GOLD_BLOCK(41), IRON_BLOCK(42),
	CHEST(54), DIAMOND_BLOCK(57), STAINED_GLASS_PANE(160), APPLE(260), DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266),
	STICK(280), BREAD(297), PAPER(339), BOOK(340), GOLD_NUGGET(371), EXP_BOTTLE(384), EMERALD(388), NETHER_STAR(399);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values())
			if (m.id == id)
				return m;
		return null;
	}

	public static Material getMaterial(String name) {
		for (Material m : values())
			if (m.name().equals(name))
				return m;
		return null;
	}
}
