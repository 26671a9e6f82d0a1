package me.old.Shops;

import java.util.HashMap;
import java.util.Map;

public class Shop {
	private String shopId;
	private String shopTitle;
	private int shopSize;
	private Map<Integer,Contents> sells;
	
	public Shop(String id,String name,int size){
		this.shopId = id;
		this.shopTitle = name;
		this.shopSize = size;
		sells = new HashMap<>();
	}
	
	public String getShopId(){
		return shopId;
	}
	
	public String getTitle(){
		return shopTitle;
	}
	
	public void setTitle(String title){
		this.shopTitle = title;
	}
	
	public int getSize(){
		return shopSize;
	}
	
	public void setSize(int size){
		this.shopSize = size;
	}
	
	public Map<Integer,Contents> getSells(){
		return sells;
	}
	
	public void setSells(Map<Integer,Contents> sell){
		sells = new HashMap<>();
		sells.putAll(sell);
	}
	
	/**
	 * A shop with no slots, or only empty slots, counts as empty.
	 */
	public boolean isEmpty(){
		for (Contents con : sells.values()){
			if (!con.isEmpty())
				return false;
		}
		return true;
	}
	
	/**
	 * Only the size and slot map are copied, and the title is kept. Each Contents is copied, so
	 * the two shops can be edited apart.
	 */
	public void cloneFrom(Shop s){
		this.shopSize = s.getSize();
		this.sells = new HashMap<>();
		s.getSells().forEach((k,v) -> {
			Contents con = new Contents(v.getMainItem());
			con.setItems(v.getItems());
			con.setObjs(v.getObjs());
			con.setDirection(v.getDirection());
			sells.put(k, con);
		});
	}
}
