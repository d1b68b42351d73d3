/*
 * Carries an empty request from client to server under the id portablebed:sleep_request.
 */
package de.elderex.portablebed;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * Sent by the client to ask for portable sleep; it carries no data.
 */
public record PortableSleepRequestPayload() implements CustomPacketPayload {
	public static final PortableSleepRequestPayload INSTANCE = new PortableSleepRequestPayload();
	public static final CustomPacketPayload.Type<PortableSleepRequestPayload> TYPE =
			new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("portablebed", "sleep_request"));
	/**
	 * unit writes no bytes and decodes every request as INSTANCE; encoding checks equality with
	 * it, which any instance of this component-less record passes.
	 */
	public static final StreamCodec<ByteBuf, PortableSleepRequestPayload> CODEC = StreamCodec.unit(INSTANCE);

	@Override
	public CustomPacketPayload.Type<PortableSleepRequestPayload> type() {
		return TYPE;
	}
}
