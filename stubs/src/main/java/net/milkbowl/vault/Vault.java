// Stand-in for the Vault plugin (net.milkbowl.vault.Vault): registers an in-memory economy and a permission service, as Vault with an economy plugin would.
package net.milkbowl.vault;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;
import net.milkbowl.vault.permission.Permission;

import org.bukkit.OfflinePlayer;
import org.bukkit.plugin.ServicePriority;
import org.bukkit.plugin.java.JavaPlugin;

public class Vault extends JavaPlugin {
	@Override
	public void onEnable() {
		// Balances live only in this map and start at 0, so each enable begins empty, whereas
		// economy plugins behind real Vault keep them between restarts.
		Map<UUID, Double> money = new HashMap<>();
		getServer().getServicesManager().register(Economy.class, new Economy() {
			@Override
			public double getBalance(OfflinePlayer p) {
				return money.getOrDefault(p.getUniqueId(), 0.0);
			}

			@Override
			public boolean has(OfflinePlayer p, double amount) {
				return getBalance(p) >= amount;
			}

			@Override
			public EconomyResponse withdrawPlayer(OfflinePlayer p, double amount) {
				double b = getBalance(p);
				if (b < amount)
					return new EconomyResponse(0, b, ResponseType.FAILURE, "Insufficient funds");
				money.put(p.getUniqueId(), b - amount);
				return new EconomyResponse(amount, b - amount, ResponseType.SUCCESS, null);
			}

			@Override
			public EconomyResponse depositPlayer(OfflinePlayer p, double amount) {
				money.put(p.getUniqueId(), getBalance(p) + amount);
				return new EconomyResponse(amount, getBalance(p), ResponseType.SUCCESS, null);
			}
		}, this, ServicePriority.Normal);
		getServer().getServicesManager().register(Permission.class, new Permission() {
		}, this, ServicePriority.Normal);
	}
}
