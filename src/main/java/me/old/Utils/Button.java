/*
 * Wraps an ItemStack used as a GUI button. It is built from an "id:data" type string or from a
 * clone of an existing item. The name, lore and size setters return the same Button so they can be
 * chained.
 */
package me.old.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Button {
	private ItemStack btn;
	
	/**
	 * Parses "id:data". For example, "35:14" gives id 35 and data 14, and a bare "35" gives data
	 * 0. A non-numeric part throws NumberFormatException.
	 */
	public Button(String type){
		int id = Integer.valueOf(type.split(":")[0]);
		short data = type.split(":").length > 1 ? Short.valueOf(type.split(":")[1]) : 0;
		btn = new ItemStack(Material.getMaterial(id), 1, data);
	}
	
	public Button(ItemStack item){
		btn = item.clone();
	}
	
	public Button setName(String name){
		ItemMeta im = btn.getItemMeta();
		im.setDisplayName(name);
		btn.setItemMeta(im);
		return this;
	}
	
	public void setType(String typeId){
		int id = Integer.valueOf(typeId.split(":")[0]);
		short data = typeId.split(":").length > 1 ? Short.valueOf(typeId.split(":")[1]) : 0;
		btn.setTypeId(id);
		btn.setDurability(data);
	}
	
	/**
	 * Produces the same "id:data" form that the constructor and setType parse.
	 */
	public String getType(){
		String id = String.valueOf(btn.getTypeId());
		String data = String.valueOf(btn.getDurability());
		return id + ":" + data;
	}
	
	/**
	 * Returns a new empty list when the item has no lore, so callers never get null.
	 */
	public List<String> getLore(){
		if (btn.hasItemMeta() && btn.getItemMeta().hasLore())
			return btn.getItemMeta().getLore();
		return new ArrayList<>();
	}
	
	public Button setLore(String... lore){
		ItemMeta im = btn.getItemMeta();
		im.setLore(Arrays.asList(lore));
		btn.setItemMeta(im);
		return this;
	}
	
	public Button setSize(int size){
		btn.setAmount(size);
		return this;
	}
	
	/**
	 * Returns the wrapped stack itself, so later setter calls still change it.
	 */
	public ItemStack getButton(){
		return btn;
	}
}
