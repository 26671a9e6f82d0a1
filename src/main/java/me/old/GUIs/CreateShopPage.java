/*
 * Shows a nine-slot menu where a player picks a shop name and size, then creates the shop under
 * the given id. The constructor draws the buttons and registers one anonymous listener tied to
 * this page's inventory and player. The name button starts an InputTask, and the player's next
 * chat line becomes the name. The size button steps the size by rows, and the finish button stores
 * a new Shop in Global.shops and opens its EditSellsPage. Closing the page unregisters the
 * listener only when no input is pending, so chat input still reaches it.
 */
package me.old.GUIs;

import me.old.Global;
import me.old.RS;
import me.old.Shops.Shop;
import me.old.Utils.Button;
import me.old.Utils.InputTask;
import me.old.Utils.Util;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.ItemStack;

public class CreateShopPage extends Page{
	private String shopName;
	private int shopSize;
	
	private Button setNameBtn, setSizeBtn, finishBtn;

	/**
	 * Inside the anonymous listener `this` is the listener, so this field hands the page itself to
	 * InputTask.
	 */
	private CreateShopPage csp = this;
	
	public CreateShopPage(Player p, String id) {
		this.p = p;
		this.shopName = "";
		this.shopSize = 9;
		
		page = Bukkit.createInventory(null, 9, "創建商店");
		
		initPage();
		
		Bukkit.getPluginManager().registerEvents(new Listener() {
			
			@EventHandler
			public void onClick(InventoryClickEvent e) {
				if(!e.getInventory().equals(page))
					return;
				// Every click in this page is cancelled, so the buttons can't be taken out.
				e.setCancelled(true);
				if(e.getSlotType() != InventoryType.SlotType.CONTAINER)
					return;
				ItemStack current = e.getCurrentItem();
				if(current == null)
					return;

				// The equals checks rely on initPage reassigning the button fields each time it
				// redraws, so they always match the items on display.
				if(current.equals(setNameBtn.getButton())) {
					// wait for the name to be typed in chat
					InputTask it = new InputTask(csp);
					// The task is scheduled 300 ticks ahead, which is 15 seconds at the normal 20
					// ticks per second.
					it.runTaskLater(RS.instance, 300);
					return;
				} else if(current.equals(setSizeBtn.getButton())) {
					// left click shrinks, right click grows by one row
					if(e.getClick() == ClickType.LEFT)
						shopSize = shopSize - 9 < 9 ? 9 : shopSize - 9;
					else if(e.getClick() == ClickType.RIGHT)
						shopSize = shopSize + 9 > 54 ? 54 : shopSize + 9;
					// Redraws so the size button shows the new value.
					initPage();
					return;
				}else if(current.equals(finishBtn.getButton())) {
					// create the shop and open its sells editor
					if(shopName == "") {
						Util.sendMsg(p, "§c尚未完成所有設置。");
						return;
					}
					// Puts the shop in the map under id, replacing any entry already there, and
					// then reads it back for the editor.
					Shop shop = new Shop(id, shopName, shopSize);
					Global.shops.put(id, shop);
					
					EditSellsPage esp = new EditSellsPage(p, Global.shops.get(id));
					esp.openGui();
					return;
				}
			}
			
			@EventHandler
			public void onInput(AsyncPlayerChatEvent e) {
				// While an input is pending, every chat line from p is cancelled and handled as name
				// input on the main thread, since this event runs on the chat thread.
				if(!e.getPlayer().equals(p) || !Global.inputing.containsKey(p))
					return;
				// Cancelling keeps the typed name out of public chat.
				e.setCancelled(true);
				String message = e.getMessage();
				// Bukkit calls this event off the main thread, so page changes are scheduled onto
				// it.
				Bukkit.getScheduler().runTask(RS.instance, () -> {
					// the name can contain & color codes
					if(message.equalsIgnoreCase("cancel")) {
						cancelledInput();
						return;
					}
					// With this translation, typing "&aShop" gives a green "Shop".
					shopName = ChatColor.translateAlternateColorCodes('&', message);
					initPage();
					DoneInput();
				});
			}
			
			@EventHandler
			public void onClose(InventoryCloseEvent e) {
				if(! e.getInventory().equals(page))
					return;
				// While input is pending, the player has closed the menu to type, so the listener
				// must stay registered to receive the chat line.
				if(!Global.inputing.containsKey(p)) {
					HandlerList.unregisterAll(this);
				}
			}
		}, RS.instance);
	}

	/**
	 * Builds fresh buttons from current state and puts them in slots 0, 1 and 8.
	 */
	private void initPage() {
		// name setter
		setNameBtn = new Button("35:8");
		setNameBtn.setName("§6設定商店標題");
		String currentName = shopName == "" ? "§c尚未設定商店標題" : "§7§l目前設定： §r" + shopName;
		setNameBtn.setLore("§7可使用色碼(&)", currentName);
		page.setItem(0, setNameBtn.getButton());
		// size setter
		setSizeBtn = new Button("35:7");
		setSizeBtn.setName("§6設定商店大小");
		setSizeBtn.setLore("§7左鍵-９，右鍵+９", "§7最小９格；最大５４格");
		// The button's stack size mirrors shopSize, so the item count shows the slot count.
		setSizeBtn.setSize(shopSize);
		page.setItem(1, setSizeBtn.getButton());
		// finish btn
		finishBtn = new Button("35:5");
		finishBtn.setName("§a創建商店");
		page.setItem(8, finishBtn.getButton());
	}
	
	
}
