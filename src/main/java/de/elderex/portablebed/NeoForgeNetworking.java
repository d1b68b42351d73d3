/*
 * Carries the portable-bed sleep sequence between client and server over four custom payloads. The
 * server sends two of them to the client: one starts the sleep animation and one reports the
 * result as a single boolean. The client sends two with no body: a sleep cancel and a
 * fade-complete signal. On the server, each of these resolves its sender to a ServerPlayer and
 * forwards it to PortableBedMod. register must hook registerPayloads onto the mod bus before the
 * payload registration event fires, and NeoForgeClientEvents attaches the handlers for the two
 * client-bound payloads.
 */
package de.elderex.portablebed;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class NeoForgeNetworking {
	/**
	 * All four payloads are registered under this one registrar version.
	 */
	private static final String PROTOCOL_VERSION = "1";

	private NeoForgeNetworking() {
	}

	static void register(IEventBus modBus) {
		modBus.addListener(NeoForgeNetworking::registerPayloads);
	}

	private static void registerPayloads(RegisterPayloadHandlersEvent event) {
		PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
		// The client-bound payloads get no handler here; the client attaches theirs through
		// RegisterClientPayloadHandlersEvent.
		registrar.playToClient(SleepAnimationPayload.TYPE, SleepAnimationPayload.CODEC);
		registrar.playToClient(SleepResultPayload.TYPE, SleepResultPayload.CODEC);
		registrar.playToServer(CancelSleepPayload.TYPE, CancelSleepPayload.CODEC, (payload, context) -> {
			Player sender = context.player();
			// context.player() is typed as Player, so the pattern match guards the
			// ServerPlayer-only call; a sender that is not a ServerPlayer is silently ignored.
			if (sender instanceof ServerPlayer serverPlayer) {
				PortableBedMod.cancelPortableSleep(serverPlayer);
			}
		});
		registrar.playToServer(FadeCompletePayload.TYPE, FadeCompletePayload.CODEC, (payload, context) -> {
			Player sender = context.player();
			if (sender instanceof ServerPlayer serverPlayer) {
				PortableBedMod.markFadeComplete(serverPlayer);
			}
		});
	}

	static void sendSleepAnimation(ServerPlayer player) {
		// The shared INSTANCE is reused because the payload carries no data.
		PacketDistributor.sendToPlayer(player, SleepAnimationPayload.INSTANCE);
	}

	static void sendSleepResult(ServerPlayer player, boolean completed) {
		PacketDistributor.sendToPlayer(player, new SleepResultPayload(completed));
	}

	/**
	 * Every payload id is namespaced under portablebed, so "cancel_sleep" becomes
	 * portablebed:cancel_sleep, and T is inferred from each record's TYPE field.
	 */
	private static <T extends CustomPacketPayload> CustomPacketPayload.Type<T> payloadType(String path) {
		return new CustomPacketPayload.Type<>(Identifier.fromNamespaceAndPath("portablebed", path));
	}

	public record SleepAnimationPayload() implements CustomPacketPayload {
		public static final SleepAnimationPayload INSTANCE = new SleepAnimationPayload();
		public static final CustomPacketPayload.Type<SleepAnimationPayload> TYPE =
				payloadType("sleep_animation");
		/**
		 * A unit codec writes zero bytes and always decodes to INSTANCE.
		 */
		public static final StreamCodec<ByteBuf, SleepAnimationPayload> CODEC = StreamCodec.unit(INSTANCE);

		@Override
		public CustomPacketPayload.Type<SleepAnimationPayload> type() {
			return TYPE;
		}
	}

	public record CancelSleepPayload() implements CustomPacketPayload {
		public static final CancelSleepPayload INSTANCE = new CancelSleepPayload();
		public static final CustomPacketPayload.Type<CancelSleepPayload> TYPE =
				payloadType("cancel_sleep");
		public static final StreamCodec<ByteBuf, CancelSleepPayload> CODEC = StreamCodec.unit(INSTANCE);

		@Override
		public CustomPacketPayload.Type<CancelSleepPayload> type() {
			return TYPE;
		}
	}

	public record FadeCompletePayload() implements CustomPacketPayload {
		public static final FadeCompletePayload INSTANCE = new FadeCompletePayload();
		public static final CustomPacketPayload.Type<FadeCompletePayload> TYPE =
				payloadType("fade_complete");
		public static final StreamCodec<ByteBuf, FadeCompletePayload> CODEC = StreamCodec.unit(INSTANCE);

		@Override
		public CustomPacketPayload.Type<FadeCompletePayload> type() {
			return TYPE;
		}
	}

	public record SleepResultPayload(boolean completed) implements CustomPacketPayload {
		public static final CustomPacketPayload.Type<SleepResultPayload> TYPE =
				payloadType("sleep_result");
		public static final StreamCodec<ByteBuf, SleepResultPayload> CODEC =
				ByteBufCodecs.BOOL.map(SleepResultPayload::new, SleepResultPayload::completed);

		@Override
		public CustomPacketPayload.Type<SleepResultPayload> type() {
			return TYPE;
		}
	}
}
