/*
 * Bukkit event for a click on a trade page, holding the player, the page, the shop, the slot and
 * the click type, with the static HandlerList Bukkit needs for registration.
 */
package me.old.Events;

import me.old.GUIs.Page;
import me.old.GUIs.TradePage;
import me.old.Shops.Contents;
import me.old.Shops.Shop;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.ClickType;

public class TradeEvent extends Event{
	
	private static final HandlerList handlers = new HandlerList();
	private Player p;
	private Contents con;
	private Page page;
	private Shop s;
	private int slot;
	private ClickType ct;
	
	/**
	 * The Contents is looked up in s.getSells() once, here, so replacing that slot's entry
	 * afterwards does not change what getContent() returns; the TradePage is kept only as a Page.
	 */
	public TradeEvent(Player p,TradePage tp,Shop s,int slot,ClickType ct) {
		this.p = p;
		con = s.getSells().get(slot);
		page = tp;
		this.ct = ct;
		this.s = s;
		this.slot = slot;
	}

	public Player getPlayer() {
		return p;
	}

	public Contents getContent() {
		return con;
	}
	
    public static HandlerList getHandlerList() {
        return handlers;
    }

    public ClickType getClickType() {
    	return ct;
    }
 
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }
    
    public Page getPage() {
    	return page;
    }
    
    public Shop getShop() {
    	return s;
    }
    
    /**
     * The raw slot that was clicked, zero-based like the keys of Shop.getSells().
     */
    public int getSlot() {
    	return slot;
    }

}
