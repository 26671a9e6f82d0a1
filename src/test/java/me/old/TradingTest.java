/*
 * Checks trades in shop s from player B's side. A builds one sale through editor lines, and B gets
 * items, money, exp or points, opens the shop and clicks slot 0. The tests then compare B's
 * inventory, balance and the fired events.
 */
package me.old;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import me.old.API.RPGShopAPI;
import me.old.Enums.ItemType;
import me.old.Enums.TradeDirection;
import me.old.Events.RSTradingSuccessfulEvent;
import me.old.Events.TradeEvent;
import me.old.Objs.spItem;
import me.old.Utils.Vaults;

class TradingTest extends PluginHarness {
	/** A diamond sold for 2 iron ingots and 10 money. */
	private static final String[] SELL = {"put A 0 diamond 1", "click A 0 right", "put A 0 iron_ingot 2", "click A 34", "A: 10"};
	/**
	 * Filled only by the listener registered in the first test.
	 */
	private RSTradingSuccessfulEvent done;
	private int slot = -1;

	/** Shop s, its sale in slot 0 made by the lines in the sells editor and requirements page; B may trade in it. */
	private void shop(String... lines) {
		run("join A op", "A: /rs create s 商店 9");
		run(lines);
		// The two closes leave the requirements page and then the sells editor; B gets only the
		// trade command and shop s permissions, not op.
		run("close A", "close A", "join B", "perm B rpgshop.commands.trade", "perm B rpgshop.trade.s");
	}

	/** B opens the shop with these items and money and clicks slot 0. */
	private String trade(String items, int money, String click) {
		// Skipped for an empty string so that a test can trade with money alone.
		if (!items.isEmpty())
			run("give B " + items);
		return run("set B money " + money, "B: /rs trade s", "click B 0 " + click);
	}

	private void has(int iron, int diamonds, double money) {
		assertEquals(iron, count(Material.IRON_INGOT));
		assertEquals(diamonds, count(Material.DIAMOND));
		assertEquals(money, Vaults.getEconomy().getBalance(player("B")));
	}

	private int count(Material m) {
		int n = 0;
		// Adds up every stack's amount and skips empty slots, which the iterator gives as null.
		for (ItemStack i : player("B").getInventory())
			n += i != null && i.getType() == m ? i.getAmount() : 0;
		return n;
	}

	private String lore() {
		return player("B").getOpenInventory().getTopInventory().getItem(0).getItemMeta().getLore().toString();
	}

	@Test
	void sellTakesDemandsGivesMainItemAndTellsListeners() {
		shop(SELL);
		Bukkit.getPluginManager().registerEvents(new Listener() {
			@EventHandler
			public void on(RSTradingSuccessfulEvent e) {
				done = e;
			}

			@EventHandler
			public void on(TradeEvent e) {
				slot = e.getSlot();
			}
		}, RS.instance);
		// B starts with 3 iron and 15 money and pays 2 iron and 10 money for the diamond, leaving
		// 1 iron, 1 diamond and 5 money.
		assertTrue(trade("iron_ingot 3", 15, "left").contains("交易成功"));
		has(1, 1, 5);
		assertEquals(0, slot);
		assertEquals(TradeDirection.Sell, done.getDirection());
		assertEquals(Material.DIAMOND, done.getReceives().get(0).getItem().getType());
		List<spItem> ex = done.getExpends();
		assertEquals(2, ex.size());
		for (spItem sp : ex)
			assertEquals(sp.getType() == ItemType.MONEY ? 10 : 2, sp.getAmount());
	}

	@Test
	void buyTakesSpecialMainItemAsAmount() {
		// Chooser slot 0 with 50 makes a main item worth 50 money, and one click of 35 sets Buy,
		// so B pays it for 2 iron: 60 drops to 10, while 40 only shows the missing-item lore.
		shop("click A 0 right", "click A 0", "A: 50", "put A 0 iron_ingot 2", "click A 35");
		run("set B money 40", "B: /rs trade s");
		assertTrue(lore().contains("你沒有此物品"));
		trade("", 60, "left");
		has(2, 0, 10);
	}

	@Test
	void sellPaysPointsForExpAndItemsSummedOverStacks() {
		// Chooser slot 2 with 5 makes 5 points the main item, and the needs are 2 + 3 iron and 30
		// exp. With 4 iron the trade fails; with 5, B ends with no iron, 40 - 30 = 10 exp and 5
		// points.
		shop("click A 0 right", "click A 2", "A: 5", "put A 0 iron_ingot 2", "put A 1 iron_ingot 3", "click A 33", "A: 30");
		run("give B iron_ingot 4", "set B exp 40", "B: /rs trade s");
		assertTrue(run("click B 0").contains("不足"));
		run("give B iron_ingot 1", "click B 0");
		has(0, 0, 0);
		assertEquals(10, player("B").getTotalExperience());
		assertEquals(5, Global.pp.getAPI().look(player("B").getUniqueId()));
	}

	@Test
	void shortPlayerKeepsEverything() {
		shop(SELL);
		// B's 5 money is short of the 10 needed, so nothing is taken even though the iron
		// suffices.
		assertTrue(trade("iron_ingot 2", 5, "left").contains("你的物品或貨幣不足"));
		has(2, 0, 5);
	}

	@Test
	void tradingOffTradesNothing() {
		shop(SELL);
		run("rpgshop turn false");
		assertTrue(trade("iron_ingot 2", 10, "left").contains("交易功能目前已關閉"));
		has(2, 0, 10);
	}

	@Test
	void doubleSideLeftBuysRightSells() {
		// Two clicks of 35 set Double_side: a left click gives B the diamond for 10 money, and a
		// right click takes it back for 10.
		shop("put A 0 diamond 1", "click A 0 right", "click A 34", "A: 10", "click A 35", "click A 35");
		trade("", 10, "left");
		has(0, 1, 0);
		run("click B 0 right");
		has(0, 0, 10);
	}

	@Test
	void tradePageNeedsShopAndNodeAndShowsBalance() {
		shop(SELL);
		run("B: /rs trade s");
		assertEquals("商店", player("B").getOpenInventory().getTitle());
		assertTrue(lore().contains("✘") && !lore().contains("✔"));
		run("set B money 10");
		assertTrue(RPGShopAPI.tradeWith(player("B"), "s"));
		assertTrue(lore().contains("✔"));
		assertTrue(RPGShopAPI.hasShop("s"));
		assertFalse(RPGShopAPI.tradeWith(player("B"), "x"));
		assertTrue(run("B: /rs trade x").contains("該商店不存在"));
		// A refused open must register no extra click listener and open no inventory.
		int listeners = InventoryClickEvent.getHandlerList().getRegisteredListeners().length;
		assertTrue(run("join C", "perm C rpgshop.commands.trade", "C: /rs trade s").contains("你沒有權限使用此商店"));
		assertNull(player("C").getOpenInventory());
		assertEquals(listeners, InventoryClickEvent.getHandlerList().getRegisteredListeners().length);
	}

	@Test
	void loreKeepsDollarSignOfItemName() {
		// java.util.regex replacement strings treat $1 as a group reference; the lore must show it
		// as typed.
		shop("put A 0 diamond 1", "click A 0 right", "put A 0 iron_ingot 2 Gem$1");
		run("B: /rs trade s");
		assertTrue(lore().contains("Gem$1 §r× 2"));
	}

	@Test
	void npcNamedAfterShopOpensIt() {
		shop(SELL);
		// Only an entity whose name is s after its colour code opens the shop.
		run("interact B other");
		assertNull(player("B").getOpenInventory());
		run("interact B §as");
		assertEquals("商店", player("B").getOpenInventory().getTitle());
	}
}
