// Stand-in for CraftBukkit 1.12 (its CraftPlayer, package-private here): a console-driven player.
package org.bukkit.craftbukkit.v1_12_R1;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

class CraftPlayer extends CraftEntity implements Player {
	private final CraftServer server;
	private final boolean op;
	/** The nodes granted by the console's `perm` (ops have every node). */
	final Set<String> perms = new HashSet<>();
	private final PlayerInventory inventory = new CraftInventory.Own();
	private InventoryView view;
	private int exp;

	CraftPlayer(CraftServer server, String name, boolean op) {
		super(name, null, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
		this.server = server;
		this.op = op;
	}

	@Override
	public void sendMessage(String message) {
		// Printed to the server's out with a [name] prefix instead of being sent to a client.
		server.out.println("[" + getName() + "] " + message);
	}

	@Override
	public boolean isOp() {
		return op;
	}

	@Override
	public boolean hasPermission(String name) {
		return op || perms.contains(name);
	}

	@Override
	public boolean isOnline() {
		return true;
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public InventoryView getOpenInventory() {
		return view;
	}

	@Override
	public InventoryView openInventory(Inventory top) {
		// No InventoryOpenEvent is fired, where CraftBukkit fires one that a listener can cancel.
		closeInventory();
		return view = new InventoryView() {
			@Override
			public Inventory getTopInventory() {
				return top;
			}

			@Override
			public Inventory getBottomInventory() {
				return inventory;
			}

			@Override
			public HumanEntity getPlayer() {
				return CraftPlayer.this;
			}
		};
	}

	@Override
	public void closeInventory() {
		InventoryView v = view;
		if (v != null) {
			view = null;
			server.callEvent(new InventoryCloseEvent(v));
		}
	}

	/**
	 * Does nothing here, where CraftBukkit resends the inventory to the client.
	 */
	@Override
	public void updateInventory() {
	}

	@Override
	public int getTotalExperience() {
		return exp;
	}

	@Override
	public void setTotalExperience(int exp) {
		this.exp = exp;
	}
}
