/*
 * Drives the Swing side of the plugin on the PluginHarness. It reorders list rows through
 * ListItemTransferHandler directly, opens the config editor by console command, edits the editor
 * and saves it by pressing its buttons and the dialog buttons that follow, and converts old-format
 * shop files with Transformer, checking Global.shops and files/shop.yml afterwards.
 */
package me.old.BuiltinGuis.Config;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.bukkit.Material;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;

import me.old.Global;
import me.old.PluginHarness;
import me.old.Enums.TradeDirection;
import me.old.Shops.Contents;
import me.old.Shops.Shop;
import me.old.Utils.Transformer;
import me.old.Utils.Util;

class SwingTest extends PluginHarness {

	@SuppressWarnings("unchecked")
	private static <T> List<T> all(Component c, Class<T> type) {
		List<T> found = new ArrayList<>();
		if (type.isInstance(c))
			found.add((T) c);
		if (c instanceof Container)
			for (Component k : ((Container) c).getComponents())
				found.addAll(all(k, type));
		return found;
	}

	/** Waits for the option dialog that shows the message, then presses its button (the first when null). */
	private static void press(String message, String button) throws InterruptedException {
		// Polls up to 100 times, 50 ms apart (about five seconds), because the dialog only shows
		// after the queued save click has run on the event thread. The matching button is also
		// clicked through invokeLater.
		for (int i = 0; i < 100; i++, Thread.sleep(50))
			for (Window w : Window.getWindows())
				for (JOptionPane o : all(w, JOptionPane.class))
					if (w.isVisible() && message.equals(o.getMessage()))
						for (AbstractButton b : all(o, AbstractButton.class))
							if (button == null || button.equals(b.getText())) {
								SwingUtilities.invokeLater(b::doClick);
								return;
							}
		fail("no dialog " + message);
	}

	private static void move(JList<String> list, int from, int to, int at) {
		// createTransferable stores the selection as the handler's indices, which move reads.
		// Calling move directly skips the drop location that importData would need.
		list.setSelectionInterval(from, to);
		ListItemTransferHandler h = (ListItemTransferHandler) list.getTransferHandler();
		h.createTransferable(list);
		h.move(list, at);
	}

	@Test
	void handlerMovesSelectedRows() {
		DefaultListModel<String> model = new DefaultListModel<>();
		for (String s : "a b c d".split(" "))
			model.addElement(s);
		JList<String> list = new JList<>(model);
		list.setTransferHandler(new ListItemTransferHandler());
		// Worked case: in [a,b,c,d], row 0 moves to index 3. a is removed, and because 0 < 3 the
		// index drops to 2; reinserting a at 2 gives [b,c,a,d].
		move(list, 0, 0, 3);
		assertEquals("[b, c, a, d]", model.toString());
		// Rows 1 and 2 (c and a) move to 0. Removing them leaves [b,d], neither row lies below
		// index 0, so they land in front: [c,a,b,d].
		move(list, 1, 2, 0);
		assertEquals("[c, a, b, d]", model.toString());
		// Index 4 is past the end. Both selected rows lie below it, so the index falls to 2 and
		// the rows are appended: [b,d,c,a].
		move(list, 0, 1, 4);
		assertEquals("[b, d, c, a]", model.toString());
	}

	@SuppressWarnings("unchecked")
	@Test
	void configEditorShowsAndSavesConfig() throws Exception {
		File f = file("config.yml");
		YamlConfiguration c = YamlConfiguration.loadConfiguration(f);
		// A non-ASCII value written beforehand checks that the editor shows it and writes it back
		// unchanged.
		c.set("items.money.item_name", "&6%money% 金幣");
		c.save(f);
		run("rpgshop reload config", "rpgshop gui config");
		ConfigFileGui gui = null;
		for (Window w : Window.getWindows())
			if (w instanceof ConfigFileGui && w.isVisible())
				gui = (ConfigFileGui) w;
		List<String> texts = new ArrayList<>();
		for (JTextComponent t : all(gui, JTextComponent.class))
			texts.add(t.getText());
		assertTrue(texts.containsAll(Arrays.asList("&6%money% 金幣", "266", "&c&l✘&r", "&6&l收購")));
		// The list with five rows is the one whose order the trade.lore.buy.order assertion below
		// checks. Its last row moves to the top, and the move runs on the event thread.
		for (JList<?> l : all(gui, JList.class))
			if (l.getModel().getSize() == 5)
				SwingUtilities.invokeAndWait(() -> move((JList<String>) l, 4, 4, 0));
		for (AbstractButton b : all(gui, AbstractButton.class))
			if ("儲存".equals(b.getText()))
				SwingUtilities.invokeLater(b::doClick);
		// The save click is only queued, so the test waits for the confirmation dialog and answers
		// it, then for the success notice.
		press("確定要儲存嗎？", "儲存就好");
		press("儲存成功!", null);
		gui.dispose();
		c = YamlConfiguration.loadConfiguration(f);
		assertEquals(Arrays.asList("check", "direction", "", "item_notice", ""), c.getStringList("trade.lore.buy.order"));
		assertEquals("&6%money% 金幣", c.getString("items.money.item_name"));
	}

	private static ItemStack item(Material m, int n) {
		return new ItemStack(m, n);
	}

	/**
	 * Saves the old-format config under the given file name, loads it back from disk and hands
	 * both the config and the name to Transformer.
	 */
	private void convert(String name, YamlConfiguration old) throws Exception {
		File f = new File(dir, name);
		old.save(f);
		new Transformer(YamlConfiguration.loadConfiguration(f), name).start();
	}

	@Test
	void converterTurnsOldFilesIntoShops() throws Exception {
		YamlConfiguration old = new YamlConfiguration();
		old.set("a.shopname", "舊店");
		old.set("a.size", 18);
		old.set("a.3.itemStack", item(Material.DIAMOND, 1));
		old.set("a.3.needItem.price", 20.5);
		old.set("a.3.needItem.1", item(Material.IRON_INGOT, 2));
		old.set("a.4.itemStack", item(Material.APPLE, 1));
		// saves.yml layout: shopname, size and, for each slot, itemStack plus needItem with a
		// price and numbered items. Slot 4 has no needItem and must not become a sale.
		convert("saves.yml", old);
		Shop a = Global.shops.get("a");
		assertEquals("舊店", a.getTitle());
		assertEquals(18, a.getSize());
		assertEquals(Collections.singleton(3), a.getSells().keySet());
		Contents con = a.getSells().get(3);
		assertEquals(Material.DIAMOND, con.getMainItem().getType());
		assertEquals(Arrays.asList(item(Material.IRON_INGOT, 2)), con.getItems());
		assertEquals(20.5, con.getObjs().get("money"));

		old = new YamlConfiguration();
		old.set("b.name", "新店");
		old.set("b.size", 9);
		old.set("b.0.sellItem", Util.addNbt(item(Material.GOLD_NUGGET, 1), "extra", "money,50"));
		old.set("b.0.direction", "Buy");
		old.set("b.0.contents.demands", Arrays.asList(item(Material.STICK, 3)));
		old.set("b.0.contents.cost", 0);
		old.set("b.0.contents.exp", 7);
		old.set("b.1.sellItem", item(Material.APPLE, 1));
		old.set("b.1.contents.cost", 3);
		// Converting Shops.yml leaves b as the only shop, and the earlier shop a is gone from
		// files/shop.yml. The extra tag "money,50" must come back as "money:50", a cost of 0
		// writes no money entry, and exp 7 becomes objs.exp.
		convert("Shops.yml", old);
		assertEquals(Collections.singleton("b"), Global.shops.keySet());
		YamlConfiguration saved = YamlConfiguration.loadConfiguration(file("files/shop.yml"));
		assertFalse(saved.contains("a"));
		assertEquals("新店", saved.getString("b.title"));
		assertEquals(9, saved.getInt("b.size"));
		assertEquals("money:50", Util.getNbt(saved.getItemStack("b.sells.0.item"), "extra"));
		assertEquals(TradeDirection.Buy.toString(), saved.getString("b.sells.0.direction"));
		assertEquals(Arrays.asList(item(Material.STICK, 3)), saved.getList("b.sells.0.items"));
		assertEquals(7.0, saved.getDouble("b.sells.0.objs.exp"));
		assertFalse(saved.contains("b.sells.0.objs.money"));
		assertEquals(3.0, saved.getDouble("b.sells.1.objs.money"));
		YamlConfiguration bad = new YamlConfiguration();
		bad.set("c.x.sellItem", item(Material.APPLE, 1));
		// A slot key that is not a number makes the conversion throw, and Global.shops still holds
		// only b.
		assertThrows(Exception.class, () -> convert("Shops.yml", bad));
		assertEquals(Collections.singleton("b"), Global.shops.keySet());
	}
}
