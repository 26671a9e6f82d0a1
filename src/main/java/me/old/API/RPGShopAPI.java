package me.old.API;

import me.old.GUIs.TradePage;
import me.old.Global;

import org.bukkit.entity.Player;

public class RPGShopAPI {


	/**
	 * RPGShopAPI - 使用商店
	 *
	 * @param  p 使用商店的玩家
	 * @param  shopId 商店ID
	 */
	public static boolean tradeWith(Player p, String shopId){
		// Unknown IDs return false without opening anything; true means the trade GUI was opened
		// for p.
		if(!hasShop(shopId)){
			return false;
		}
		TradePage tp = new TradePage(p, Global.shops.get(shopId));
		tp.openGui();
		return true;
	}
	
	/**
	 * RPGShopAPI - 判斷商店是否存在
	 *
	 * @param  shopId 商店ID
	 */
	public static boolean hasShop(String shopId){
		return Global.shops.containsKey(shopId);
	}
}
