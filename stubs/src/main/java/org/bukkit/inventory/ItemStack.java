// Stand-in for the Bukkit 1.12 API (org.bukkit.inventory.ItemStack): only the members RPGShop calls; NBT tags live on the stack.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack implements Cloneable {
	private Material type;
	private int amount;
	private short durability;
	private Meta meta;
	private final Map<String, String> tags = new LinkedHashMap<>();

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this(type, amount, (short) 0);
	}

	public ItemStack(Material type, int amount, short damage) {
		this.type = type;
		this.amount = amount;
		durability = damage;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public int getTypeId() {
		return type.getId();
	}

	public void setTypeId(int id) {
		type = Material.getMaterial(id);
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public short getDurability() {
		return durability;
	}

	public void setDurability(short durability) {
		this.durability = durability;
	}

	public int getMaxStackSize() {
		// Always 64 in this stub, unlike Bukkit, which asks the material, so a sword gives 1 and
		// an ender pearl 16.
		return 64;
	}

	public ItemMeta getItemMeta() {
		// Never null here, even for AIR, unlike Bukkit, whose item factory gives null for AIR.
		return meta == null ? new Meta() : meta.clone();
	}

	public boolean hasItemMeta() {
		return meta != null && (meta.name != null || meta.lore != null);
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		meta = itemMeta == null ? null : (Meta) itemMeta.clone();
		// Always true in this stub, unlike Bukkit, which returns false and keeps the old meta when
		// the meta cannot apply to the material.
		return true;
	}

	/** Stand-in extra, not in the real API: the stack's NBT string tags (the live map). */
	public Map<String, String> getTags() {
		return tags;
	}

	@Override
	public ItemStack clone() {
		ItemStack i = new ItemStack(type, amount, durability);
		i.meta = meta == null ? null : meta.clone();
		i.tags.putAll(tags);
		return i;
	}

	private Meta meta() {
		return hasItemMeta() ? meta : null;
	}

	public boolean isSimilar(ItemStack o) {
		return o != null && type == o.type && durability == o.durability && Objects.equals(meta(), o.meta()) && tags.equals(o.tags);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof ItemStack && ((ItemStack) o).amount == amount && isSimilar((ItemStack) o);
	}

	@Override
	public int hashCode() {
		return Objects.hash(type, amount, durability, meta(), tags);
	}

	@Override
	public String toString() {
		return "ItemStack{" + type + " x " + amount + (durability != 0 ? ", damage=" + durability : "")
				+ (hasItemMeta() ? ", " + meta : "") + (tags.isEmpty() ? "" : ", tags=" + tags) + "}";
	}

	private static final class Meta implements ItemMeta {
		private String name;
		private List<String> lore;

		public boolean hasDisplayName() {
			return name != null;
		}

		public String getDisplayName() {
			return name;
		}

		public void setDisplayName(String name) {
			this.name = name == null || name.isEmpty() ? null : name;
		}

		public boolean hasLore() {
			return lore != null;
		}

		public List<String> getLore() {
			return lore == null ? null : new ArrayList<>(lore);
		}

		public void setLore(List<String> lore) {
			this.lore = lore == null || lore.isEmpty() ? null : new ArrayList<>(lore);
		}

		public Meta clone() {
			Meta m = new Meta();
			m.name = name;
			m.lore = lore;
			return m;
		}

		@Override
		public boolean equals(Object o) {
			return o instanceof Meta && Objects.equals(name, ((Meta) o).name) && Objects.equals(lore, ((Meta) o).lore);
		}

		@Override
		public int hashCode() {
			return Objects.hash(name, lore);
		}

		@Override
		public String toString() {
			return "UNSPECIFIC_META:{display-name=" + name + ", lore=" + lore + "}";
		}
	}
}
