/*
 * Three trade directions, each carrying an index, used both to cycle between them and as the
 * suffix of its button's item code, plus a display label.
 */
package me.old.Enums;

import me.old.Utils.Button;

import org.bukkit.inventory.ItemStack;

public enum TradeDirection {
	Sell(11,"出售"),Buy(14,"收購"),Double_side(10,"雙向");
	
	private int index;
	private String description;
	
	private TradeDirection(int index,String description) {
		this.index = index;
		this.description = description;
	}
	
	public int getIndex() {
		return index;
	}
	
	/**
	 * Cycles Sell (11) to Buy (14) to Double_side (10) and back to Sell; index 10 reaches Sell
	 * through the default branch.
	 */
	public TradeDirection getNext() {
		switch (index) {
		case 11:
			return Buy;
		case 14:
			return Double_side;
		default:
			return Sell;
		}
	}
	
	public ItemStack getItem() {
		Button btn = new Button("35:" + getIndex());
		btn.setName("§6設定該物品之出售方向");
		btn.setLore("§7§l目前設定： §r§3" + getDescription());
		return btn.getButton();
	}
	
	public String getDescription() {
		return description;
	}
	
	/**
	 * Case-insensitive name lookup, e.g. "buy" gives Buy; null or an unknown name falls back to
	 * Sell.
	 */
	public static TradeDirection valueOfString(String name) {
		if (name == null) {
			return Sell;
		}
		for (TradeDirection td : TradeDirection.values()) {
			if (td.toString().equalsIgnoreCase(name)) {
				return td;
			}
		}
		return Sell;
	}
	
}
