/*
 * On a sleep request the player lies down in the sleeping bag, gets a tick count of zero and is
 * told to start the animation. After each server tick every count rises by one, and a player who
 * reaches 80 passes the night, gets up and is told to stop.
 */
package de.elderex.portablebed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public final class PortableBedMod implements ModInitializer {

	// The length of the client's sleep animation; the night passes once it has played.
	private static final int SLEEP_TICKS = 80;

	private static final Map<ServerPlayer, Integer> TICKS_ASLEEP = new HashMap<>();

	@Override
	public void onInitialize() {
		ModItems.register();
		PayloadTypeRegistry.playC2S().register(PortableSleepRequestPayload.TYPE, PortableSleepRequestPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(PortableSleepAnimationPayload.TYPE, PortableSleepAnimationPayload.CODEC);

		ServerPlayNetworking.registerGlobalReceiver(PortableSleepRequestPayload.TYPE, (payload, context) -> {
			ServerPlayer player = context.player();
			PortableSleepingBag.lieDown(player);
			TICKS_ASLEEP.put(player, 0);
			ServerPlayNetworking.send(player, new PortableSleepAnimationPayload(true));
		});
		ServerTickEvents.END_SERVER_TICK.register(server -> tickSleepers());
	}

	private static void tickSleepers() {
		// Loops over a copy, since finished sleepers are removed from the map during the loop.
		for (ServerPlayer player : List.copyOf(TICKS_ASLEEP.keySet())) {
			if (TICKS_ASLEEP.merge(player, 1, Integer::sum) < SLEEP_TICKS) {
				continue;
			}
			TICKS_ASLEEP.remove(player);
			// As with a bed, the night passes: the day time moves on to the next morning.
			ServerLevel level = player.level();
			long nextDay = level.getDayTime() + 24000L;
			// Rounds up to the next whole day: 37000 plus 24000 is 61000, and 61000 less 61000 %
			// 24000 = 13000 gives 48000.
			level.setDayTime(nextDay - nextDay % 24000L);
			PortableSleepingBag.getUp(player);
			ServerPlayNetworking.send(player, new PortableSleepAnimationPayload(false));
		}
	}

}
