package me.old.Listeners;

import me.old.API.RPGShopAPI;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEntityEvent;

/**
 * Any entity named after a shop id is that shop's keeper: a right click on it opens the shop. An
 * online player is never a keeper (an NPC plugin's human NPC is a Player that is not online).
 */
public class NPCs implements Listener {

	@EventHandler
	public void onInteract(PlayerInteractEntityEvent e) {
		Entity en = e.getRightClicked();
		if (en instanceof Player && Bukkit.getPlayerExact(en.getName()) != null)
			return;
		String name = ChatColor.stripColor(en.getCustomName() != null ? en.getCustomName() : en.getName());
		if (!RPGShopAPI.hasShop(name))
			return;
		e.setCancelled(true);
		RPGShopAPI.tradeWith(e.getPlayer(), name);
	}
}
