/*
 * Builds the item a player sees for one shop slot. It starts from a clone of the Contents main
 * item. If that item carries "extra" NBT in the form "type:amount", its type and name are replaced
 * from config. Lore is then appended in the configured order for the trade direction, and each
 * demanded stack or obj is marked by whether the player has enough of it. The constructor runs
 * these steps in a fixed order and can write the restyled item back into the Contents.
 */
package me.old.Utils;

import java.util.ArrayList;
import java.util.List;

import me.old.Global;
import me.old.Objs.Myobj;
import me.old.Shops.Contents;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Editor {
	private ItemStack dis_item;
	private Contents con;
	private Player p;
	private String ICON_BUY;
	private String ICON_SELL_ENOUGH;
	private String ICON_SELL_UNENOUGH;
	private String DIRECTION;
	private String NOTICE;
	private String BUY_ENOUGH;
	private String BUY_UNENOUGH;
	private String CLICK_NOTICE;
	private List<String> ORDER;
	
	public Editor(Contents con,Player p){
		this.con = con;
		this.p = p;
		dis_item = con.getMainItem();
		// For an extra value "T:5", type is T and amount is 5, and "%T%" in items.T.item_name
		// becomes 5.
		if (Util.hasNbt(dis_item, "extra")){
			String type = Util.getNbt(dis_item, "extra").split(":")[0];
			String amount = Util.getNbt(dis_item, "extra").split(":")[1];
			String name = (String) Global.config.get("items." + type + ".item_name");
			name = name.replaceAll("%" + type + "%", amount);
			name = ChatColor.translateAlternateColorCodes('&', name);
			Button bt = new Button(dis_item);
			bt.setType((String) Global.config.get("items." + type + ".typeId"));
			bt.setName(name);
			// Stores the restyled item in the shared Contents, then re-reads it as a fresh clone
			// for display.
			con.setMainItem(bt.getButton());
			dis_item = con.getMainItem();
		}
		// getStrings must run first, because setupItem, through getLore, reads ORDER, NOTICE and
		// the icon fields.
		getStrings();
		setupItem();
	}
	
	/**
	 * Keeps any lore the item already has, adds one blank separator line, then appends the
	 * generated lines.
	 */
	private void setupItem(){
		List<String> newLore = new ArrayList<>();
		if (dis_item.hasItemMeta() && dis_item.getItemMeta().hasLore()){
			newLore.addAll(dis_item.getItemMeta().getLore());
		}
		newLore.add("");
		newLore.addAll(getLore());
		
		ItemMeta im = dis_item.getItemMeta();
		im.setLore(newLore);
		dis_item.setItemMeta(im);
	}
	
	/**
	 * The per-item lines are built once, then each ORDER entry picks a section. Unknown entries
	 * are ignored, "" adds a blank line, and a repeated entry repeats its section.
	 */
	private List<String> getLore(){
		List<String> lore = new ArrayList<>();
		List<String> item_lore = new ArrayList<>();
		con.getAmountOfItems().forEach((i,a) -> item_lore.add(getLine(i, a)));
		con.getObjs().forEach((s,a) -> { 
			Myobj mo = Util.getObj(s);
			item_lore.add(getLine(mo, a));
		});
		
		ORDER.forEach(txt -> {
			if (txt.equalsIgnoreCase("direction"))
				lore.add(ChatColor.translateAlternateColorCodes('&', DIRECTION));
			if (txt.equalsIgnoreCase("item_notice"))
				lore.addAll(item_lore);
			if (txt.equalsIgnoreCase("check")) {
				boolean b = enoughItem(con.getMainItem(), con.getMainItem().getAmount());
				lore.add(ChatColor.translateAlternateColorCodes('&', b ? BUY_ENOUGH : BUY_UNENOUGH));
			}
			if (txt.equalsIgnoreCase("click_notice"))
				lore.add(ChatColor.translateAlternateColorCodes('&', CLICK_NOTICE));
			if (txt.equalsIgnoreCase(""))
				lore.add("");
		});
		return lore;
	}
	
	/**
	 * Fills the NOTICE template for a demanded stack. The sell icon depends on whether the player
	 * holds at least the given amount.
	 */
	private String getLine(ItemStack item,int amount){
		String str = NOTICE;
		String itemName = Util.getItemName(item);
		str = str.replace("%item_name%", itemName);
		str = str.replaceAll("%amount%", String.valueOf(amount));
		str = str.replaceAll("%buy_icon%", ICON_BUY);
		str = str.replaceAll("%sell_icon%", enoughItem(item, amount) ? ICON_SELL_ENOUGH : ICON_SELL_UNENOUGH);
		return ChatColor.translateAlternateColorCodes('&', str);
	}
	
	/**
	 * The same template filled for a named obj. The display name comes from the obj's display
	 * item, and Myobj.enough decides the icon.
	 */
	private String getLine(Myobj mo,double amount){
		String str = NOTICE;
		String itemName = mo.getDisplayItem().getItemMeta().getDisplayName();
		str = str.replace("%item_name%", itemName);
		str = str.replaceAll("%amount%", String.valueOf(amount));
		str = str.replaceAll("%buy_icon%", ICON_BUY);
		str = str.replaceAll("%sell_icon%", mo.enough(p, amount) ? ICON_SELL_ENOUGH : ICON_SELL_UNENOUGH);
		return ChatColor.translateAlternateColorCodes('&', str);
	}
	
	/**
	 * The direction is lower-cased to pick config keys. For example, Sell reads
	 * trade.direction.sell, trade.lore.item_notice.sell and trade.lore.sell.order.
	 */
	private void getStrings(){
		String dir = con.getDirection().toString().toLowerCase();
		ICON_BUY = (String) Global.config.get("icons.buy");
		ICON_SELL_ENOUGH = (String) Global.config.get("icons.sell_enough");
		ICON_SELL_UNENOUGH = (String) Global.config.get("icons.sell_insufficient");
		DIRECTION = (String) Global.config.get("trade.direction." + dir);
		NOTICE = (String) Global.config.get("trade.lore.item_notice." + dir);
		BUY_ENOUGH = (String) Global.config.get("trade.lore.buy.check_enough");
		BUY_UNENOUGH = (String) Global.config.get("trade.lore.buy.check_insufficient");
		CLICK_NOTICE = (String) Global.config.get("trade.lore.double_side.click_notice");
		ORDER = (List<String>) Global.config.get("trade.lore." + dir + ".order");
	}
	
	/**
	 * For items with "extra" NBT, the amount parameter is ignored and the NBT amount is checked
	 * against the obj named by the NBT type. Otherwise the player's inventory must contain at
	 * least the given amount of the item.
	 */
	private boolean enoughItem(ItemStack item,int amount){
		if (Util.hasNbt(item, "extra")){
			String type = Util.getNbt(item, "extra").split(":")[0];
			double sums = Double.valueOf(Util.getNbt(item, "extra").split(":")[1]);
			Myobj mo = Util.getObj(type);
			return mo.enough(p, sums);
		} else {
			return p.getInventory().containsAtLeast(item,amount); 
		}
	}
	
	public ItemStack getDisplayItem(){
		return dis_item;
	}
}
