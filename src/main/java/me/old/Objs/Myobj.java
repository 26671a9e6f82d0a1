/*
 * Reads, checks, takes and gives one kind of non-item value for a player. The backend is picked
 * from the ItemType parsed from the upper-cased type name: MONEY uses the Vault economy, EXP uses
 * total experience, and every other type uses the PlayerPoints API in Global.pp. getDisplayItem
 * builds its icon from config.yml values under items.<type>.
 */
package me.old.Objs;

import me.old.Enums.ItemType;
import me.old.Global;
import me.old.Utils.Button;
import me.old.Utils.Vaults;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * One kind of special value: "money" (Vault's economy), "exp" (the player's total experience) or
 * "playerPoints" (PlayerPoints). The name is also its config path segment, items.<type>.
 */
public class Myobj {
	private String type;

	public Myobj(String type) {
		this.type = type;
	}

	public ItemType getType() {
		// For example, "playerPoints" becomes PLAYERPOINTS; a name with no matching constant makes
		// valueOf throw IllegalArgumentException.
		return ItemType.valueOf(type.toUpperCase());
	}

	/**
	 * An item of items.<type>.typeId named by items.<type>.type_name.
	 */
	public ItemStack getDisplayItem() {
		Button btn = new Button((String) Global.config.get("items." + type + ".typeId"));
		btn.setName(ChatColor.translateAlternateColorCodes('&', (String) Global.config.get("items." + type + ".type_name")));
		return btn.getButton();
	}

	public double get(Player p) {
		switch (getType()) {
		case MONEY:
			return Vaults.getEconomy().getBalance(p);
		case EXP:
			return p.getTotalExperience();
		default:
			return Global.pp.getAPI().look(p.getUniqueId());
		}
	}

	public boolean enough(Player p, double amount) {
		return get(p) >= amount;
	}

	public void take(Player p, double amount) {
		switch (getType()) {
		case MONEY:
			Vaults.getEconomy().withdrawPlayer(p, amount);
			break;
		case EXP:
			// For exp and points the amount is cut to an int, so an amount of 2.9 takes 2.
			p.setTotalExperience(p.getTotalExperience() - (int) amount);
			break;
		default:
			Global.pp.getAPI().take(p.getUniqueId(), (int) amount);
		}
	}

	public void give(Player p, double amount) {
		switch (getType()) {
		case MONEY:
			Vaults.getEconomy().depositPlayer(p, amount);
			break;
		case EXP:
			p.setTotalExperience(p.getTotalExperience() + (int) amount);
			break;
		default:
			Global.pp.getAPI().give(p.getUniqueId(), (int) amount);
		}
	}
}
