/*
 * Bukkit event carrying the player, the two spItem lists and the direction of a completed trade;
 * the static HandlerList returned by getHandlerList() is what Bukkit needs to register listeners
 * for it.
 */
package me.old.Events;

import java.util.ArrayList;

import me.old.Enums.TradeDirection;
import me.old.Objs.spItem;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class RSTradingSuccessfulEvent extends Event{
	
	private static final HandlerList handlers = new HandlerList();
	
	private Player p;
	private ArrayList<spItem> receives,expends;
	private TradeDirection td;
	
	
	/**
	 * Keeps the given lists themselves rather than copies, so changes made through the getters are
	 * seen by whoever passed them in.
	 */
	public RSTradingSuccessfulEvent(Player p,ArrayList<spItem> receives,ArrayList<spItem> expends,TradeDirection td) {
		this.p = p;
		this.receives = receives;
		this.expends = expends;
		this.td = td;
	}

	public Player getPlayer() {
		return p;
	}

	public ArrayList<spItem> getReceives() {
		return receives;
	}

	public ArrayList<spItem> getExpends() {
		return expends;
	}

	public TradeDirection getDirection() {
		return td;
	}	
	
    public static HandlerList getHandlerList() {
        return handlers;
    }
 
    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

}
