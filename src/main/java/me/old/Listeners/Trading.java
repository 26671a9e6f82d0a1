/*
 * Carries out a click on a trade page. It stops when trade_use is off, settles a Double_side sale
 * into Sell or Buy by click type, and builds two spItem lists: the main item, and the demands
 * (item stacks plus money, exp or PlayerPoints amounts). One list is spent and the other received;
 * every spent entry is checked before any is taken, and then the success event fires and the page
 * refreshes.
 */
package me.old.Listeners;

import java.util.ArrayList;

import me.old.Enums.TradeDirection;
import me.old.Events.RSTradingSuccessfulEvent;
import me.old.Events.TradeEvent;
import me.old.GUIs.TradePage;
import me.old.Global;
import me.old.Objs.spItem;
import me.old.Shops.Contents;
import me.old.Utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.inventory.ItemStack;

/**
 * Does the trade of a click on a trade page. Sell: the player gives what the sale requires and
 * gets the main item. Buy: the other way round. Double_side: a left click sells, a right click
 * buys, as trade.lore.double_side.click_notice tells.
 */
public class Trading implements Listener {

	@EventHandler
	public void onTrade(TradeEvent e) {
		Player p = e.getPlayer();
		Contents con = e.getContent();
		if (!(Boolean) Global.config.get("trade_use")) {
			Util.sendMsg(p, Global.msg.get("trade_closed"));
			return;
		}
		TradeDirection td = con.getDirection();
		// Any click other than a plain left or right click on a Double_side sale ends the trade
		// with no message, for example a shift click.
		if (td == TradeDirection.Double_side) {
			if (e.getClickType() == ClickType.LEFT)
				td = TradeDirection.Sell;
			else if (e.getClickType() == ClickType.RIGHT)
				td = TradeDirection.Buy;
			else
				return;
		}
		ArrayList<spItem> main = new ArrayList<>();
		main.add(toSpItem(con.getMainItem()));
		ArrayList<spItem> demands = new ArrayList<>();
		con.getAmountOfItems().forEach((item, amount) -> {
			ItemStack is = item.clone();
			is.setAmount(amount);
			demands.add(new spItem(is));
		});
		con.getObjs().forEach((type, amount) -> demands.add(new spItem(Util.getObj(type).getType(), amount)));
		// Both names point at the same two lists: Sell spends the demands and receives the main
		// item, and Buy does the reverse.
		ArrayList<spItem> expends = td == TradeDirection.Sell ? demands : main;
		ArrayList<spItem> receives = td == TradeDirection.Sell ? main : demands;
		// All the checks finish before anything is taken, so a shortfall in any one entry leaves
		// the player's inventory and balances as they were.
		for (spItem sp : expends) {
			if (!enough(p, sp)) {
				Util.sendMsg(p, Global.msg.get("trade_insufficient"));
				return;
			}
		}
		for (spItem sp : expends) {
			if (sp.getItem() != null)
				p.getInventory().removeItem(sp.getItem().clone());
			else
				Util.getObj(sp.getType().toString()).take(p, sp.getAmount());
		}
		for (spItem sp : receives) {
			if (sp.getItem() != null)
				p.getInventory().addItem(sp.getItem().clone());
			else
				Util.getObj(sp.getType().toString()).give(p, sp.getAmount());
		}
		Util.sendMsg(p, Global.msg.get("trade_successful"));
		Bukkit.getPluginManager().callEvent(new RSTradingSuccessfulEvent(p, receives, expends, td));
		((TradePage) e.getPage()).refreshPage();
	}

	/**
	 * A main item tagged "extra" = "<type>:<amount>" stands for that amount of money, exp or
	 * PlayerPoints.
	 */
	private spItem toSpItem(ItemStack item) {
		if (!Util.hasNbt(item, "extra"))
			return new spItem(item);
		String[] extra = Util.getNbt(item, "extra").split(":");
		// For example, an extra tag of "money:50" becomes a MONEY spItem of 50.0. Util.getObj
		// returns null for a type it does not know.
		return new spItem(Util.getObj(extra[0]).getType(), Double.valueOf(extra[1]));
	}

	private boolean enough(Player p, spItem sp) {
		// containsAtLeast counts matching stacks across the whole inventory, so 3 gold ingots
		// spread over two slots are enough.
		if (sp.getItem() != null)
			return p.getInventory().containsAtLeast(sp.getItem(), sp.getItem().getAmount());
		return Util.getObj(sp.getType().toString()).enough(p, sp.getAmount());
	}
}
