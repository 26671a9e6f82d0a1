/*
 * Shows a shop to a buyer and turns each click on a sold item into a TradeEvent. The event carries
 * the slot and click type, and other listeners decide the trade. The constructor registers the
 * listener and fills the slots from the shop's sells. openGui checks permission first. The
 * listener is removed when the page closes or when openGui refuses the player.
 */
package me.old.GUIs;

import me.old.Events.TradeEvent;
import me.old.Global;
import me.old.RS;
import me.old.Shops.Shop;
import me.old.Utils.Editor;
import me.old.Utils.Util;
import me.old.Utils.Vaults;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class TradePage extends Page {
	private Shop s;
	private TradePage tp;
	/**
	 * Unregistered by openGui when the page is refused, since no close event will come.
	 */
	private Listener listener;
	public TradePage(Player p, Shop s){
		this.p = p;
		this.s = s;
		tp = this;
		
		page = Bukkit.createInventory(null, s.getSize(), s.getTitle());
		
		Bukkit.getPluginManager().registerEvents(listener = new Listener() {

			@EventHandler
			public void onClick(InventoryClickEvent e) {
				if(!e.getInventory().equals(page))
					return;
				// All clicks are cancelled, so display items can't be taken normally.
				e.setCancelled(true);
				if(e.getSlotType() != InventoryType.SlotType.CONTAINER) 
					return;
				ItemStack current = e.getCurrentItem();
				if(current == null || current.getType() == Material.AIR)
					return;
				int slot = e.getRawSlot();
				// Raw slots at or past the page size are in the player's own inventory, not the
				// shop.
				if(slot >= page.getSize())
					return;
				
				Bukkit.getPluginManager().callEvent(new TradeEvent(p, tp, s, slot, e.getClick()));
			}
			
			@EventHandler
			public void onClose(InventoryCloseEvent e) {
				if(! e.getInventory().equals(page))
					return;
				// one tick later, strip any display items that ended up in the player's inventory
				Bukkit.getScheduler().runTaskLater(RS.instance, new Runnable() {

					@Override
					public void run() {
						p.updateInventory();
						page.forEach(item -> p.getInventory().remove(item));
					}
					
				}, 1L);
				
				HandlerList.unregisterAll(this);
			}
		}, RS.instance);
		
		refreshPage();
	}
	
	public void refreshPage() {
		s.getSells().forEach( (index, con) -> {
			// Each non-empty entry is drawn through Editor, which builds the display item for this
			// player.
			if(!con.isEmpty()) {
				Editor ed = new Editor(con, p);
				page.setItem(index, ed.getDisplayItem());
			}
		});
	}
	
	@Override
	public void openGui() {
		// Ops skip the check; everyone else needs "rpgshop.trade.<shopId>", for example
		// rpgshop.trade.mine for a shop with id mine.
		if(!p.isOp() && !Vaults.getPermissions().has(p, "rpgshop.trade." + s.getShopId())) {
			Util.sendMsg(p, Global.msg.get("shop_permissions"));
			HandlerList.unregisterAll(listener);
			return;
		}
		p.openInventory(page);
	}
	
}
