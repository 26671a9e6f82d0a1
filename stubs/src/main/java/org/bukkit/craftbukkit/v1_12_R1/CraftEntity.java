// Stand-in for CraftBukkit 1.12 (its CraftEntity, package-private here): a named mob; players extend it.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.UUID;

import org.bukkit.entity.Entity;

class CraftEntity implements Entity {
	private final String name;
	private final String customName;
	private final UUID id;

	CraftEntity(String name, String customName, UUID id) {
		this.name = name;
		this.customName = customName;
		this.id = id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getCustomName() {
		return customName;
	}

	@Override
	public UUID getUniqueId() {
		return id;
	}

	@Override
	public void sendMessage(String message) {
	}

	@Override
	public boolean isOp() {
		return false;
	}

	/**
	 * Always false here, where CraftBukkit asks the entity's permissible base, so default-true
	 * nodes pass there.
	 */
	@Override
	public boolean hasPermission(String name) {
		return false;
	}
}
