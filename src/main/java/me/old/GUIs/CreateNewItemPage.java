/*
 * Lets a player pick a requirement type for a shop slot and type an amount in chat, then turns
 * that into the slot's main item. A click stores the type from the item's "extra" tag and
 * schedules an InputTask. The player's next chat message is validated on the main thread, built
 * into a tagged item from config, placed in Shop.getSells() at the slot, and hands over to
 * ContentsPage; "cancel" reopens this page.
 */
package me.old.GUIs;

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
import org.bukkit.ChatColor;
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

public class CreateNewItemPage extends Page{

	private CreateNewItemPage instance;
	private String inputType;
	private Listener listener;
	
	@SuppressWarnings("deprecation")
	public CreateNewItemPage(Player owner,Shop s,int slot) {
		p = owner;
		instance = this;
		// Nine slots, filled by initPage with one NewItems item per slot starting at 0.
		page = Bukkit.createInventory(null, 9, "選擇物品型態(以下擇一)");
		initPage();
		Bukkit.getPluginManager().registerEvents(new Listener() {
			
			@EventHandler
			public void onClick(InventoryClickEvent e) {
				if (e.getInventory().equals(page)) {
					// Any click while this page is the top inventory is cancelled, including
					// clicks in the player's own inventory, which the raw slot check below then
					// ignores.
					e.setCancelled(true);
					if (e.getSlotType() != InventoryType.SlotType.CONTAINER)
						return;
					ItemStack current = e.getCurrentItem();
					if (current == null || current.getType() == Material.AIR)
						return;
					if (e.getRawSlot() >= page.getSize())
						return;
					if (!Util.hasNbt(current, "extra"))
						return;
					inputType = Util.getNbt(current, "extra");
					if (inputType.equalsIgnoreCase("playerPoints")) {
						if (Global.pp == null) {
							Util.sendMsg(p, "§c伺服器未安裝PlayerPoints插件，無法使用此功能。");
							return;
						}							
					}
					InputTask it = new InputTask(instance);
					it.runTaskLater(RS.instance, 300L);
				}
			}
			
			@EventHandler
			public void onInput(AsyncPlayerChatEvent e) {
				if (e.getPlayer().equals(p) && Global.inputing.containsKey(p)) {
					// Taken only while an input is pending, and handled on the main thread, since this
					// event runs on the chat thread.
					e.setCancelled(true);
					String message = e.getMessage();
					Bukkit.getScheduler().runTask(RS.instance, () -> {
						if (message.equalsIgnoreCase("cancel")) {
							cancelledInput();
							return;
						}
						// Zero in any form, such as "0", "00" or "0.0", is rejected here.
						if (message.matches("0+(\\.0+)?")) {
							Util.sendMsg(p, "§c錯誤輸入：輸入的數不可以為０。");
							return;
						}
						if (inputType.equalsIgnoreCase("money")) {
							if (!message.matches("(\\d+)(\\.(\\d+))?")) {
								Util.sendMsg(p, "§c錯誤輸入：只能輸入一個正實數（大於０的整數或小數）。");
								return;
							}
						}else {
							if (!message.matches("\\d+")) {
								Util.sendMsg(p, "§c錯誤輸入：只能輸入一個正整數。");
								return;
							}
						}
						// For input 12.5 on money, %money% in items.money.item_name becomes 12.5
						// before & colour codes are translated.
						String typeId = (String) Global.config.get("items." +  inputType + ".typeId");
						String itemName = (String) Global.config.get("items." +  inputType + ".item_name");
						itemName = itemName.replaceAll("%" + inputType + "%", message);
						itemName = ChatColor.translateAlternateColorCodes('&', itemName);
						Button btn = new Button(typeId);
						btn.setName(itemName);
						// The tag value joins type and amount with a colon, e.g. "money:12.5".
						ItemStack newItem = Util.addNbt(btn.getButton(), "extra", inputType + ":" + message);
						Contents con = new Contents(newItem);
						// An existing entry keeps its Contents and only gets the new main item;
						// otherwise the new Contents is stored at the slot.
						if (s.getSells().containsKey(slot)) {
							s.getSells().get(slot).setMainItem(newItem);
						}else {
							s.getSells().put(slot, con);
						}
						ContentsPage cp = new ContentsPage(p, s, slot);
						cp.openGui();
						// Stored so DoneInput can unregister this listener as it ends the input.
						listener = this;
						DoneInput();					
					});
				}
			}
			
			@EventHandler
			public void onClose(InventoryCloseEvent e) {
				// Only a close outside an input unregisters and returns to the shop editor one
				// tick later.
				if (e.getInventory().equals(page) && !Global.inputing.containsKey(p)) {
					HandlerList.unregisterAll(this);
					EditSellsPage esp = new EditSellsPage(p, s);
					Mytask mt = new Mytask(esp);
					mt.runTaskLater(RS.instance, 1L);
				}
			}
			
		}, RS.instance);
	}
	
	private void initPage() {
		NewItems[] items = NewItems.values();
		for (int i = 0;i < items.length;i++) {
			page.setItem(i, items[i].getItem());
		}
	}
	
	@Override
	public void cancelledInput() {
		Util.sendMsg(p, "§7已取消輸入。");
		DoneInput();
		openGui();
	}
	
	@Override
	protected void DoneInput() {
		HandlerList.unregisterAll(listener);
		InputTask it = Global.inputing.get(p);
		it.cancel();
		Global.inputing.remove(p);
	}

}
