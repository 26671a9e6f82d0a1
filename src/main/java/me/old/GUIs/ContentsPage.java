/*
 * Edits one shop slot's Contents through a 36-slot inventory: slots 0 to 26 hold the entry's
 * items, and the bottom row holds a direction toggle and one requirement button per NewItems type.
 * A requirement button records its type and schedules an InputTask, after which the player's next
 * chat message sets or removes that value in content.getObjs(). Closing the page with no input
 * pending saves slots 0 to 26 into content and reopens EditSellsPage.
 */
package me.old.GUIs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.old.Enums.NewItems;
import me.old.Global;
import me.old.RS;
import me.old.Shops.Contents;
import me.old.Shops.Shop;
import me.old.Utils.Button;
import me.old.Utils.InputTask;
import me.old.Utils.Mytask;
import me.old.Utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;

public class ContentsPage extends Page {
	
	private Contents content;
	private String inputType;
	private ContentsPage cp;
	
	public ContentsPage(Player p,Shop s,int slot) {
		this.p = p;
		content = s.getSells().get(slot);
		cp = this;
		page = Bukkit.createInventory(null, 36, "設置交易物品需求");
		Bukkit.getPluginManager().registerEvents(new Listener() {
			
			@SuppressWarnings("deprecation")
			@EventHandler
			public void onClick(InventoryClickEvent e) {
				if (e.getInventory().equals(page)) {
					if (e.getSlotType() != InventoryType.SlotType.CONTAINER)
						return;
					int slot = e.getRawSlot();
					// Only raw slots 27 to 35 are handled and cancelled; clicks in slots 0 to 26
					// go through, so items can be moved in and out freely.
					if (slot < page.getSize() - 9 || slot >= page.getSize())
						return;
					e.setCancelled(true);
					ItemStack current = e.getCurrentItem();
					if (current == null || current.getType() == Material.AIR)
						return;
					// Untagged buttons are the filler and the direction item; only slot 35, where
					// putButtons puts the direction, cycles it.
					if (!Util.hasNbt(current, "extra")) {
						if (slot != 35)
							return;
						content.setDirection(content.getDirection().getNext());
						putButtons();
						return;
					}
					inputType = Util.getNbt(current, "extra");
					if (inputType.equalsIgnoreCase("playerPoints")) {
						if (Global.pp == null) {
							Util.sendMsg(p, "§c伺服器未安裝PlayerPoints插件，無法使用此功能。");
							return;
						}							
					}
					// inputType stays set for onInput; the task is scheduled 300 ticks later.
					InputTask it = new InputTask(cp);
					it.runTaskLater(RS.instance, 300L);
				}
			}
			
			@EventHandler
			public void onInput(AsyncPlayerChatEvent e) {
				if (e.getPlayer().equals(p) && Global.inputing.containsKey(p)) {
					// Every chat message from p is swallowed while an input is pending, and handled
					// on the main thread, since this event runs on the chat thread.
					e.setCancelled(true);
					String message = e.getMessage();
					Bukkit.getScheduler().runTask(RS.instance, () -> {
						if (message.equalsIgnoreCase("cancel")) {
							cancelledInput();
							return;
						}
						if (inputType.equalsIgnoreCase("money")) {
							// Accepts digits with an optional decimal part, e.g. "12" or "2.5";
							// signs, exponents and a leading dot fail.
							if (!message.matches("(\\d+)(\\.(\\d+))?")) {
								Util.sendMsg(p, "§c錯誤輸入：只能輸入一個非負實數（大於等於０的整數或小數）。");
								return;
							}
						}else {
							if (!message.matches("\\d+")) {
								Util.sendMsg(p, "§c錯誤輸入：只能輸入一個非負整數。");
								return;
							}
						}
						// Zero in any form, such as "0", "00" or "0.0", removes the requirement.
						if (message.matches("0+(\\.0+)?")) {
							content.getObjs().remove(inputType);
						}else {
							// E.g. "2.5" is stored as 2.5, and "10" as 10.0, which putButtons then
							// shows as "10.0".
							content.getObjs().put(inputType, Double.valueOf(message));
						}
						putButtons();
						DoneInput();
					});
				}
			}
			
			@EventHandler
			public void onClose(InventoryCloseEvent e) {
				// A close during a pending input is ignored, so the listener survives the chat
				// prompt; a real close replaces content's item list with the non-empty slots 0 to
				// 26.
				if (e.getInventory().equals(page) && !Global.inputing.containsKey(p)) {
					HandlerList.unregisterAll(this);
					content.getItems().clear();
					for (int i = 0;i < page.getSize() - 9;i++) {
						ItemStack item = page.getItem(i);
						if (item == null || item.getType() == Material.AIR)
							continue;
						content.getItems().add(item);
					}
					EditSellsPage esp = new EditSellsPage(p, s);
					Mytask mt = new Mytask(esp);
					mt.runTaskLater(RS.instance, 1L);
				}
			}
			
		}, RS.instance);
		initPage();
	}
	
	private void initPage() {
		content.getItems().forEach(item -> page.addItem(item));
		// Fills slots 35 down to 27 with filler; putButtons then overwrites 35 with the direction
		// item and 34, 33, 32 with the NewItems buttons in declaration order.
		for (int i = page.getSize();i > page.getSize() - 9;i--) {
			Button btn = new Button("160:15");
			btn.setName("§8系統預留按鈕");
			page.setItem(i - 1, btn.getButton());
		}
		putButtons();
	}
	
	private void putButtons() {
		int slot = page.getSize();
		page.setItem(--slot, content.getDirection().getItem());
		for (NewItems ni : NewItems.values()) {
			Button btn = new Button(ni.getButton());
			List<String> lore = new ArrayList<>();
			lore.addAll(btn.getLore());
			Map<String, Double> objs = content.getObjs();
			// A type absent from getObjs shows 0, matching onInput, which removes a type rather
			// than storing zero.
			String amount = "0";
			if (objs.containsKey(ni.toString())) {
				amount = String.valueOf(objs.get(ni.toString()));
			}
			lore.add("§7§l目前設定： §r§3" + amount);
			btn.setLore(lore.toArray(new String[] {}));
			page.setItem(--slot, btn.getButton());
		}
	}

}
