/*
 * Holds what one shop slot trades: a main item, a trade direction (Sell by default), a list of
 * item stacks and a map of named amounts. Editor reads it to build the slot's display lore, and
 * Transformer fills it while converting old save files. getItems and getObjs hand out the live
 * collections, while the setters copy whatever they are given.
 */
package me.old.Shops;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.old.Enums.TradeDirection;

import org.bukkit.inventory.ItemStack;

public class Contents {
	private ItemStack mainItem;
	private TradeDirection td;
	private List<ItemStack> items;
	private Map<String,Double> objs;
	
	public Contents(ItemStack item){
		this.mainItem = item;
		td = TradeDirection.Sell;
		items = new ArrayList<>();
		objs = new HashMap<>();
	}
	
	/**
	 * Returns a clone, so changing the result does not change the stored main item.
	 */
	public ItemStack getMainItem(){
		return mainItem.clone();
	}
	
	public void setMainItem(ItemStack item){
		mainItem = item.clone();
	}
	
	/**
	 * Returns the live list, so callers such as Transformer add to it directly.
	 */
	public List<ItemStack> getItems(){
		return items;
	}
	
	/**
	 * Each stack is keyed by a clone with amount 1, so stacks that differ only in amount are
	 * summed together. For example, stacks of 16 and 32 of the same item give one entry of 48.
	 */
	public Map<ItemStack,Integer> getAmountOfItems(){
		Map<ItemStack,Integer> sums = new HashMap<>();
		items.forEach(item -> {
			ItemStack is = item.clone();
			is.setAmount(1);
			if (sums.containsKey(is)) {
				sums.replace(is, (sums.get(is) + item.getAmount()));
			} else {
				sums.put(is, item.getAmount());
			}
		});
		return sums;
	}
	
	public void setItems(List<ItemStack> demand){
		items = new ArrayList<>();
		items.addAll(demand);
	}
	
	public Map<String,Double> getObjs(){
		return objs;
	}
	
	public void setObjs(Map<String,Double> objs){
		this.objs = new HashMap<>();
		this.objs.putAll(objs);
	}
	
	public void setDirection(TradeDirection td){
		this.td = td;
	}
	
	public TradeDirection getDirection(){
		return td;
	}
	
	/**
	 * The main item is not counted: a slot is empty when it has no items and no objs.
	 */
	public boolean isEmpty(){
		if ((items.size() + objs.size()) == 0)
			return true;
		return false;
	}
}
