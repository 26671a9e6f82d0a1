/*
 * Drives shop s's sales editor and one sale's requirements page through console lines, checking
 * the plugin's objects after each step. Setup has op A create shop s with 9 slots, and page()
 * makes an iron ingot sale in slot 0 and opens its page.
 */
package me.old;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import me.old.Enums.TradeDirection;
import me.old.Shops.Contents;
import me.old.Utils.Util;

class PagesTest extends PluginHarness {

	@BeforeEach
	void shop() {
		// Runs after the harness's own @BeforeEach, because JUnit calls superclass setup first, so
		// the server is already up.
		run("join A op", "A: /rs create s 商店 9");
	}

	private Map<Integer, Contents> sells() {
		return Global.shops.get("s").getSells();
	}

	private String title() {
		return player("A").getOpenInventory().getTitle();
	}

	/** The requirements page of an iron ingot sale in slot 0. */
	private Contents page() {
		run("put A 0 iron_ingot 2", "click A 0 right");
		return sells().get(0);
	}

	@Test
	void sellsEditorMakesOpensAndDropsSales() {
		Contents con = page();
		assertEquals("設置交易物品需求", title());
		assertEquals(Material.IRON_INGOT, con.getMainItem().getType());
		run("close A");
		assertEquals("設置交易物品[商店§r][s]", title());
		// A left click on the sale drops it, so nothing is left after closing, while
		// right-clicking empty slot 4 opens the type chooser instead.
		run("click A 0", "close A");
		assertTrue(sells().isEmpty());
		run("A: /rs edit s", "click A 4 right");
		assertTrue(title().startsWith("選擇物品型態"));
	}

	@Test
	void requirementsPageStoresItemsAmountsAndDirection() {
		Contents con = page();
		assertTrue(run("A: hello").contains("<A> hello"));
		run("put A 26 diamond 3", "click A 34");
		// Slot 34 waits for money typed as chat: abc is refused, and 12.5 is stored and brings the
		// page back.
		assertTrue(run("A: abc").contains("只能輸入一個非負實數"));
		run("A: 12.5");
		assertEquals(12.5, con.getObjs().get("money"));
		assertEquals("設置交易物品需求", title());
		// Slot 35 cycles Sell, Buy, Double_side and back to Sell.
		run("click A 35");
		assertEquals(TradeDirection.Buy, con.getDirection());
		run("click A 35");
		assertEquals(TradeDirection.Double_side, con.getDirection());
		run("click A 35", "close A");
		assertEquals(TradeDirection.Sell, con.getDirection());
		assertEquals(3, (int) con.getAmountOfItems().get(new ItemStack(Material.DIAMOND)));
		assertEquals(1, con.getItems().size());
		assertTrue(title().startsWith("設置交易物品["));
		// A new stack right-clicked in slot 0 swaps the main item but keeps the same Contents and
		// its money.
		run("put A 0 gold_ingot 1", "click A 0 right");
		assertSame(con, sells().get(0));
		assertEquals(Material.GOLD_INGOT, con.getMainItem().getType());
		assertEquals(12.5, con.getObjs().get("money"));
	}

	@Test
	void playerPointsButtonsNeedThePlugin() throws Exception {
		// Without PlayerPoints, the point buttons (chooser slot 2, page slot 32) only warn and
		// leave no input pending.
		restart("PlayerPoints");
		run("join A op", "A: /rs edit s", "click A 0 right");
		assertTrue(run("click A 2").contains("未安裝PlayerPoints"));
		run("close A");
		page();
		assertTrue(run("click A 32").contains("未安裝PlayerPoints"));
		assertTrue(Global.inputing.isEmpty());
	}

	@Test
	void inputEndsByCancelTimeoutOrZero() {
		Contents con = page();
		// The second click opens a new exp input, and cancel ends it without touching the stored
		// 7.
		run("click A 33", "A: 7", "click A 33");
		assertEquals(7.0, con.getObjs().get("exp"));
		assertTrue(run("A: cancel").contains("已取消輸入"));
		assertEquals(7.0, con.getObjs().get("exp"));
		// After 297 ticks the input still waits; the next tick line cancels it and reopens the
		// page.
		run("click A 33", "tick 297");
		assertTrue(Global.inputing.containsKey(player("A")));
		assertTrue(run("tick 0").contains("已取消輸入"));
		assertFalse(Global.inputing.containsKey(player("A")));
		assertEquals("設置交易物品需求", title());
		// Entering 0 removes exp instead of storing zero.
		run("click A 33", "A: 0");
		assertFalse(con.getObjs().containsKey("exp"));
	}

	@Test
	void chooserMakesSpecialMainItem() {
		// Chooser slot 1 asks for an exp amount for empty slot 3, refuses 0, and 30 makes a main
		// item tagged exp:30.
		run("click A 3 right", "click A 1");
		assertTrue(run("A: 0").contains("不可以為０"));
		run("A: 30");
		assertEquals("exp:30", Util.getNbt(sells().get(3).getMainItem(), "extra"));
		assertEquals("設置交易物品需求", title());
	}
}
