/*
 * Carries one boolean from server to client under the id portablebed:sleep_animation, and the
 * codec writes and reads only that value.
 */
package de.elderex.portablebed;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

/**
 * True starts the client's sleep animation; false tells it the sleep is over.
 */
public record PortableSleepAnimationPayload(boolean play) implements CustomPacketPayload {
	public static final CustomPacketPayload.Type<PortableSleepAnimationPayload> TYPE =
			new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("portablebed", "sleep_animation"));
	/**
	 * BOOL.map builds the record from the decoded boolean and reads play back when encoding.
	 */
	public static final StreamCodec<ByteBuf, PortableSleepAnimationPayload> CODEC =
			ByteBufCodecs.BOOL.map(PortableSleepAnimationPayload::new, PortableSleepAnimationPayload::play);

	@Override
	public CustomPacketPayload.Type<PortableSleepAnimationPayload> type() {
		return TYPE;
	}
}
