package de.elderex.portablebed;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.player.Player;

import org.jspecify.annotations.Nullable;

/**
 * A player counts as in a bag exactly while a yaw is stored for them, and only getUp removes it.
 */
public final class PortableSleepingBag {

	/**
	 * The yaw each player had on lying down, so the bag stays put while the head turns.
	 */
	private static final Map<Player, Float> YAW_BY_PLAYER = new HashMap<>();

	private PortableSleepingBag() {
	}

	static void lieDown(Player player) {
		// Lying down again replaces the stored yaw with the current one.
		YAW_BY_PLAYER.put(player, player.getYRot());
	}

	static void getUp(Player player) {
		YAW_BY_PLAYER.remove(player);
	}

	public static boolean isInSleepingBag(Player player) {
		return YAW_BY_PLAYER.containsKey(player);
	}

	/**
	 * Null when the player lies in no bag.
	 */
	public static @Nullable Float getYaw(Player player) {
		return YAW_BY_PLAYER.get(player);
	}

}
