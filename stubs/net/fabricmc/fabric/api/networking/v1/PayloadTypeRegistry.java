// Stand-in for Fabric API's PayloadTypeRegistry and the connection: payloads cross through a ByteBuf.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.*;

import java.util.*;
import java.util.function.*;

import net.minecraft.network.codec.*;
import net.minecraft.network.protocol.common.custom.*;
import net.minecraft.resources.*;
import net.minecraft.server.level.*;

public final class PayloadTypeRegistry {

	private static final PayloadTypeRegistry C2S = new PayloadTypeRegistry();
	private static final PayloadTypeRegistry S2C = new PayloadTypeRegistry();

	private final Map<Identifier, StreamCodec<? super ByteBuf, ?>> codecs = new HashMap<>();
	/** The receiving side's handlers; the stand-in game has one player. */
	public final Map<Identifier, BiConsumer<CustomPacketPayload, ServerPlayer>> receivers = new HashMap<>();

	public static PayloadTypeRegistry playC2S() {
		return C2S;
	}

	public static PayloadTypeRegistry playS2C() {
		return S2C;
	}

	public <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec) {
		// A second registration of an id overwrites the codec here; Fabric rejects it with an
		// IllegalArgumentException.
		codecs.put(type.id(), codec);
	}

	@SuppressWarnings("unchecked")
	public void send(CustomPacketPayload payload, ServerPlayer player) {
		Identifier id = payload.type().id();
		StreamCodec<ByteBuf, CustomPacketPayload> codec = (StreamCodec<ByteBuf, CustomPacketPayload>) codecs.get(id);
		ByteBuf buf = Unpooled.buffer();
		codec.encode(buf, payload);
		receivers.getOrDefault(id, (received, receiver) -> { }).accept(codec.decode(buf), player);
	}

}
