/*
 * Lets a shop owner lay out what the shop sells, one inventory slot per entry in the shop's sells
 * map. The page opens with each entry's main item in its slot. Only right clicks on the page's own
 * slots are cancelled and acted on: an empty slot opens CreateNewItemPage, and an item opens
 * ContentsPage. On close, sells entries for empty slots are dropped and the listener is
 * unregistered.
 */
package me.old.GUIs;

import java.util.Map;

import me.old.RS;
import me.old.Shops.Contents;
import me.old.Shops.Shop;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.ItemStack;

public class EditSellsPage extends Page{
	
	//goto ContentsPage
	private Shop shop;
	
	public EditSellsPage(Player owner, Shop s) {
		p = owner;
		shop = s;
		String title = String.format("設置交易物品[%s§r][%s]", s.getTitle(), s.getShopId());
		page = Bukkit.createInventory(null, s.getSize(), title);
		
		refreshPage();
		
		Bukkit.getPluginManager().registerEvents(new Listener() {
			
			@EventHandler
			public void onClick(InventoryClickEvent e) {
				// Clicks other than right clicks are left uncancelled, so the owner can place,
				// move and take items freely.
				if(e.getInventory().equals(page)) {
					if(e.getSlotType() != InventoryType.SlotType.CONTAINER)
						return;
					int slot = e.getRawSlot();
					// Raw slots at or past the shop size belong to the player's own inventory.
					if(slot >= s.getSize())
						return;
					if(e.getClick() != ClickType.RIGHT)
						return;
					e.setCancelled(true);
					ItemStack current = e.getCurrentItem();
					if(current == null || current.getType() == Material.AIR) {
						// Dirt marks the slot as taken while the new item is being set up.
						page.setItem(slot, new ItemStack(Material.DIRT));
						CreateNewItemPage cnip = new CreateNewItemPage(p, s, slot);
						cnip.openGui();
					}else {
						// The clicked item becomes the entry's main item, creating the entry first
						// if the slot had none.
						if(!s.getSells().containsKey(slot)) {
							Contents content = new Contents(current);
							s.getSells().put(slot, content);
						}else {
							s.getSells().get(slot).setMainItem(current);
						}
						ContentsPage cp = new ContentsPage(p, s, slot);
						cp.openGui();
					}
				}
				
			}
			
			@EventHandler
			public void onClose(InventoryCloseEvent e) {
				if(!e.getInventory().equals(page)) 
					return;
				
				// Emptying a slot deletes its entry: if slot 3 is empty on close, sells.remove(3)
				// runs.
				for(int i = 0; i < page.getSize(); i++) {
					ItemStack item = page.getItem(i);
					if(item == null || item.getType() == Material.AIR) {
						s.getSells().remove(i);
					}
				}
				
				HandlerList.unregisterAll(this);
			}
		}, RS.instance);
	}

	private void refreshPage() {
		Map<Integer, Contents> sells = shop.getSells();
		sells.forEach((index, con) -> {
			page.setItem(index, con.getMainItem());
		});
	}
}
