// Stand-in for Fabric API's ServerPlayNetworking.
package net.fabricmc.fabric.api.networking.v1;

import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;

public final class ServerPlayNetworking {

	private ServerPlayNetworking() {
	}

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return PayloadTypeRegistry.playC2S().receivers.putIfAbsent(type.id(), (payload, player) -> handler.receive((T) payload, new Context(player))) == null;
	}

	public static void send(ServerPlayer player, CustomPacketPayload payload) {
		// The client's handler runs inside this call; Fabric sends a packet that is handled later.
		PayloadTypeRegistry.playS2C().send(payload, player);
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(ServerPlayer player) {
	}

}
