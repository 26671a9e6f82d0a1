// Stand-in for Vault (net.milkbowl.vault.permission.Permission): only the members the plugin calls.
package net.milkbowl.vault.permission;

import org.bukkit.entity.Player;

public abstract class Permission {
	public boolean has(Player player, String permission) {
		return player.hasPermission(permission);
	}
}
