/*
 * Exercises the /rpgshop commands through PluginHarness scripts. A line that starts with a player
 * name and a colon is typed by that player; other lines are harness actions or console commands.
 * Each test starts with an op player joined, checks replies by substring, and then inspects
 * Global.config, Global.shops, config.yml or the open inventory.
 */
package me.old;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;

import org.bukkit.Material;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import me.old.Shops.Shop;

class CommandsTest extends PluginHarness {

	@BeforeEach
	void alex() {
		run("join Alex op");
	}

	private String title() {
		return player("Alex").getOpenInventory().getTopInventory().getTitle();
	}

	private static int count(String text, String part) {
		// split with a limit of -1 keeps trailing empty parts, so the part count minus one is the
		// number of hits. For example, "x/a/b" split on "/" gives 3 parts, which is 2 hits.
		return text.split(part, -1).length - 1;
	}

	/** Shop id of the size with a sale in slot 0: iron for the money typed. */
	private String[] sale(String id, int size, String money) {
		// Creates the shop, puts one iron ingot in slot 0, right clicks it, clicks slot 34, types
		// the money amount in chat and closes the inventory.
		return new String[] { "Alex: /rs create " + id + " 商店 " + size, "put Alex 0 iron_ingot 1", "click Alex 0 right",
				"click Alex 34", "Alex: " + money, "close Alex" };
	}

	@Test
	void turnSetsTradingInConfigAndFile() throws IOException {
		// The switch must change both the in-memory Global.config value and the saved config.yml
		// text. An invalid value, from the console or from a player, shows the usage line and
		// leaves the switch true.
		assertTrue(run("rpgshop turn false").contains("關閉"));
		assertEquals(false, Global.config.get("trade_use"));
		assertTrue(new String(Files.readAllBytes(file("config.yml").toPath()), UTF_8).contains("trade_use: false"));
		assertTrue(run("Alex: /rs turn true").contains("開啟"));
		assertEquals(true, Global.config.get("trade_use"));
		assertTrue(new String(Files.readAllBytes(file("config.yml").toPath()), UTF_8).contains("trade_use: true"));
		assertTrue(run("rpgshop turn maybe").contains("/rpgshop turn §l<true | false>"));
		assertTrue(run("Alex: /rs turn maybe").contains("/rpgshop turn §l<true | false>"));
		assertEquals(true, Global.config.get("trade_use"));
	}

	@Test
	void listAndRemove() {
		run("Alex: /rs create a 商店 9");
		assertTrue(run("rpgshop list").contains("a\t商店"));
		assertTrue(run("Alex: /rs list").contains("商店§r§7(a)"));
		assertTrue(run("rpgshop remove zz").contains("該商店編號不存在"));
		assertTrue(run("rpgshop remove a").contains("已將商店§7商店§7(a)§a移除"));
		assertFalse(Global.shops.containsKey("a"));
		assertTrue(run("rpgshop list").contains("沒有任何商店"));
	}

	@Test
	void helpShowsOnlyPermittedLines() {
		assertTrue(run("rpgshop").contains("/rpgshop gui <trans>"));
		assertTrue(run("rpgshop what").contains("/rpgshop gui <trans>"));
		run("join Bob");
		String help = run("Bob: /rs");
		// A player with no extra permissions sees one command line in help, the trade command;
		// granting rpgshop.commands.list adds a second line.
		assertEquals(1, count(help, "/rpgshop "));
		assertTrue(help.contains("/rpgshop trade"));
		run("perm Bob rpgshop.commands.list");
		help = run("Bob: /rs what");
		assertEquals(2, count(help, "/rpgshop "));
		assertTrue(help.contains("/rpgshop list"));
		// The denied command must leave trade_use true.
		assertTrue(run("Bob: /rs turn false").contains("你沒有權限使用此指令"));
		assertEquals(true, Global.config.get("trade_use"));
	}

	@Test
	void createWithNameAndSize() {
		run("Alex: /rs create b My Shop 27");
		assertEquals("My Shop", Global.shops.get("b").getTitle());
		assertEquals(27, Global.shops.get("b").getSize());
		assertTrue(title().contains("設置交易物品"));
		// Size 28 is refused and abc is rejected as a non-integer; neither attempt creates d.
		// Reusing the id b leaves that shop's title as it was.
		assertTrue(run("Alex: /rs create d x 28").contains("不符合規則"));
		assertTrue(run("Alex: /rs create d x abc").contains("非整數"));
		assertFalse(Global.shops.containsKey("d"));
		assertTrue(run("Alex: /rs create b x 9").contains("已存在"));
		assertEquals("My Shop", Global.shops.get("b").getTitle());
	}

	@Test
	void createWithIdAloneOpensCreationPage() {
		run("Alex: /rs create c");
		assertEquals("創建商店", title());
		// Slot 0 takes a title typed in chat, with the & code turned into §. After two right
		// clicks on slot 1 the size is expected to be 27, and slot 8 finishes the creation.
		run("click Alex 0", "Alex: &bShop C", "click Alex 1 right", "click Alex 1 right", "click Alex 8");
		assertEquals("§bShop C", Global.shops.get("c").getTitle());
		assertEquals(27, Global.shops.get("c").getSize());
		assertTrue(title().contains("設置交易物品"));
	}

	@Test
	void editSetsTitleAndSize() {
		// The assertions show that underscores in the title argument become spaces and & codes
		// become §: &aMy_Shop becomes §aMy Shop.
		run("Alex: /rs create a 商店 27", "close Alex", "Alex: /rs edit a title:&aMy_Shop size:18");
		assertEquals("§aMy Shop", Global.shops.get("a").getTitle());
		assertEquals(18, Global.shops.get("a").getSize());
		assertTrue(title().contains("設置交易物品[§aMy Shop"));
		assertEquals(18, player("Alex").getOpenInventory().getTopInventory().getSize());
		assertTrue(run("Alex: /rs edit a size:abc").contains("非整數"));
	}

	@Test
	void replaceCopiesSizeAndSalesApart() {
		run("Alex: /rs create a 商店 27");
		run(sale("A", 18, "5"));
		// After replace a A, shop a carries A's size of 18 and A's iron sale. Replacing a shop
		// with itself is refused.
		assertTrue(run("rpgshop replace a A").contains("覆蓋至"));
		Shop a = Global.shops.get("a");
		assertEquals(18, a.getSize());
		assertEquals(Material.IRON_INGOT, a.getSells().get(0).getMainItem().getType());
		assertTrue(run("Alex: /rs replace A a").contains("覆蓋至"));
		assertTrue(run("rpgshop replace a a").contains("沒這種操作"));
		// Editing a's copied sale to 99 must leave A's sale at 5, so the sales are copied rather
		// than shared.
		run("Alex: /rs edit a", "click Alex 0 right", "click Alex 34", "Alex: 99", "close Alex");
		assertEquals(99.0, a.getSells().get(0).getObjs().get("money"));
		assertEquals(5.0, Global.shops.get("A").getSells().get(0).getObjs().get("money"));
	}

	@Test
	void tabCompletion() {
		run("join Bob", "Alex: /rs create a 商店 9");
		// Console completion lists the subcommands. For the op player the prefix r gives the three
		// r commands, and remove completes to shop ids.
		assertTrue(run("tab rs ").contains("[gui, list, reload, remove, replace, turn]"));
		assertTrue(run("tab Alex rs r").contains("[reload, remove, replace]"));
		assertTrue(run("tab Alex rs remove ").contains("[a]"));
		// For a player without op, the first argument completes to online player names.
		assertTrue(run("tab Bob rs ").contains("[Alex, Bob]"));
	}

	@Test
	void testTellsWhetherPlayerIsOnline() {
		run("join Bob");
		// The reply names the sender, whichever player is being tested.
		assertTrue(run("Alex: /rs test Bob").contains("[Alex] exists"));
		assertTrue(run("Alex: /rs test Zed").contains("[Alex] not exists"));
	}
}
