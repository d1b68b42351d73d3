// Stand-in for Fabric API's ClientPlayNetworking, connected to the integrated server as its player.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.server.level.*;

public final class ClientPlayNetworking {

	private static ServerPlayer player;

	private ClientPlayNetworking() {
	}

	public static void connect(ServerPlayer connectedPlayer) {
		player = connectedPlayer;
	}

	@SuppressWarnings("unchecked")
	public static <T extends CustomPacketPayload> boolean registerGlobalReceiver(CustomPacketPayload.Type<T> type, PlayPayloadHandler<T> handler) {
		return PayloadTypeRegistry.playS2C().receivers.putIfAbsent(type.id(), (payload, receiver) -> handler.receive((T) payload, new Context(receiver))) == null;
	}

	/** True when the server has said it receives this payload type. */
	public static boolean canSend(CustomPacketPayload.Type<?> type) {
		return PayloadTypeRegistry.playC2S().receivers.containsKey(type.id());
	}

	public static void send(CustomPacketPayload payload) {
		// The server's handler runs inside this call, unlike Fabric, where the packet crosses the
		// connection and is handled later.
		PayloadTypeRegistry.playC2S().send(payload, player);
	}

	public interface PlayPayloadHandler<T extends CustomPacketPayload> {
		void receive(T payload, Context context);
	}

	public record Context(ServerPlayer player) {
	}

}
