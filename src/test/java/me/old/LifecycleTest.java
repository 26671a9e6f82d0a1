/*
 * Checks the plugin across enable, restart and reload. It covers the files written on the first
 * start, shops that survive a restart, removals that stay removed, refusal to start when Vault or
 * ItemNBTAPI is absent without losing the saved shops, and reload commands that pick up
 * hand-edited files. The SHOP script builds shop a, and the restart test checks it field by field.
 */
package me.old;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_12_R1.CraftServer;
import org.junit.jupiter.api.Test;

import me.old.Enums.TradeDirection;
import me.old.Shops.Contents;
import me.old.Shops.Shop;
import me.old.Utils.Util;

class LifecycleTest extends PluginHarness {
	/** Shop a (27 slots): slot 0 iron, bought (slot 35 once) for 3 gold and 12.5 money; slot 1 a money item of 50. */
	private static final String[] SHOP = { "join Alex op", "Alex: /rs create a 商店 27", "put Alex 0 iron_ingot 1",
			"click Alex 0 right", "put Alex 0 gold_ingot 3", "click Alex 35", "click Alex 34", "Alex: 12.5", "close Alex",
			"click Alex 1 right", "click Alex 0", "Alex: 50", "close Alex" };

	private String text(String path) throws IOException {
		return new String(Files.readAllBytes(file(path).toPath()), UTF_8);
	}

	private void edit(String path, String from, String to) throws IOException {
		Path f = file(path).toPath();
		// A plain text replacement on the file's UTF-8 contents, so every occurrence of from is
		// changed.
		Files.write(f, text(path).replace(from, to).getBytes(UTF_8));
	}

	/** Stops, starts again without that stand-in plugin and returns what the start and a console `rpgshop list` print. */
	private String startWithout(String plugin) throws IOException {
		server.stop();
		// Emptying Global.shops makes the list output show only what the new start loaded.
		Global.shops = new HashMap<String, Shop>(); // as in a new process: this start loads none
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		// The start's console output is captured in o, and the named plugin is left out of the new
		// server.
		server = new CraftServer(dir, new PrintStream(o, true, "UTF-8"), plugin);
		server.enable(getClass().getClassLoader());
		server.line("rpgshop list");
		return o.toString("UTF-8");
	}

	@Test
	void enableWritesConfigAndFiles() throws IOException {
		assertTrue(text("config.yml").contains("trade_use: true"));
		assertTrue(text("files/message.yml").contains("shop_not_exsits"));
		assertTrue(text("files/lang.yml").contains("Iron Ingot"));
		assertTrue(file("files/shop.yml").isFile());
	}

	@Test
	void refusesToStartWithoutVaultOrNbtApiAndKeepsTheShops() throws IOException {
		run(SHOP);
		String out = startWithout("Vault");
		// The failed start must log a SEVERE line naming the missing plugin and must not print an
		// empty shop list. A normal restart afterwards must still list shop a.
		assertTrue(out.contains("[RPGShop] SEVERE:") && out.contains("未安裝Vault"), out);
		assertFalse(out.contains("沒有任何商店"), out);
		out = startWithout("ItemNBTAPI");
		assertTrue(out.contains("[RPGShop] SEVERE:") && out.contains("未安裝NbtApi"), out);
		assertFalse(out.contains("沒有任何商店"), out);
		restart();
		assertTrue(run("rpgshop list").contains("a\t商店"));
	}

	@Test
	void shopsComeBackAfterRestartAndRemovedOnesStayGone() throws IOException {
		run(SHOP);
		restart();
		Shop a = Global.shops.get("a");
		assertEquals("商店", a.getTitle());
		assertEquals(27, a.getSize());
		Contents sale = a.getSells().get(0);
		assertEquals(Material.IRON_INGOT, sale.getMainItem().getType());
		// The sale was set up with a right click on slot 0 and one click on slot 35, which the
		// test expects to make it a Buy sale.
		assertEquals(TradeDirection.Buy, sale.getDirection());
		assertEquals(1, sale.getItems().size());
		assertEquals(Material.GOLD_INGOT, sale.getItems().get(0).getType());
		assertEquals(3, sale.getItems().get(0).getAmount());
		assertEquals(12.5, sale.getObjs().get("money"));
		// Slot 1's money item must keep its extra tag of money:50 through saving and loading.
		assertEquals("money:50", Util.getNbt(a.getSells().get(1).getMainItem(), "extra"));
		run("rpgshop remove a");
		restart();
		assertFalse(Global.shops.containsKey("a"));
		// Removing the shop must also take it out of files/shop.yml, not only out of memory.
		assertFalse(text("files/shop.yml").contains("商店"));
	}

	@Test
	void reloadPicksUpEditedFiles() throws IOException {
		run(SHOP);
		edit("files/message.yml", "該商店不存在", "查無此店");
		run("rpgshop reload message");
		// reload message applies the edited text by itself, and the prefix still comes from
		// config.yml.
		assertTrue(run("Alex: /rs trade nosuch").contains("§7[§6RPGShop§7] §c查無此店"));
		edit("config.yml", "&6RPGShop", "&6商城");
		run("Alex: /rs reload config");
		// After reload config the new prefix wraps the same message.
		assertTrue(run("Alex: /rs trade nosuch").contains("§7[§6商城§7] §c查無此店"));
		edit("files/lang.yml", "金錠", "金塊");
		run("rpgshop reload lang", "Alex: /rs trade a");
		// The trade page shows the demanded gold under the edited name from lang.yml.
		assertTrue(run("show Alex").contains("金塊 §r× 3"));
		edit("files/message.yml", "查無此店", "沒這家店");
		run("rpgshop reload");
		// A reload with no argument re-reads message.yml as well.
		assertTrue(run("Alex: /rs trade nosuch").contains("沒這家店"));
	}
}
