// Stand-in for PlayerPoints (org.black_ixx.playerpoints.PlayerPointsAPI): only the members the plugin calls. Points are kept in memory.
package org.black_ixx.playerpoints;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PlayerPointsAPI {
	private final Map<UUID, Integer> points = new HashMap<>();

	public int look(UUID player) {
		return points.getOrDefault(player, 0);
	}

	public boolean set(UUID player, int amount) {
		points.put(player, amount);
		return true;
	}

	public boolean give(UUID player, int amount) {
		return set(player, look(player) + amount);
	}

	/** False, and nothing taken, when the player has fewer points. */
	public boolean take(UUID player, int amount) {
		return look(player) >= amount && give(player, -amount);
	}
}
