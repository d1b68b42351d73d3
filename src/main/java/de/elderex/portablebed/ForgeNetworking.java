/*
 * Sets up the network channel that drives the portable-bed sleep fade, and carries the messages
 * between server and client. The server can tell one player's client to start the overlay, and
 * later send it a boolean result that either finishes or stops the overlay. The client sends two
 * empty messages to the server: one to cancel sleep and one to mark the fade as done. Each message
 * type is tied to a fixed discriminator, 0 to 3. initialize must run before any send, and build is
 * called only after every message has been added.
 */
package de.elderex.portablebed;

import de.elderex.portablebed.client.PortableSleepOverlay;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.SimpleChannel;

public final class ForgeNetworking {
    private static final String PROTOCOL_VERSION = "1";
    /**
     * The channel is keyed by this name and protocol number, so both sides must register the same
     * messages under the same discriminators.
     */
    private static final SimpleChannel CHANNEL = ChannelBuilder.named(ResourceLocation.fromNamespaceAndPath("portablebed", "main"))
            .networkProtocolVersion(1)
            .simpleChannel();

    private ForgeNetworking() {
    }

    static void initialize() {
        // The three marker messages have no fields, so their encoders write nothing and their
        // decoders hand back the shared instance.
        CHANNEL.messageBuilder(SleepAnimationMessage.class, 0)
                .encoder((message, buffer) -> {
                })
                .decoder(buffer -> SleepAnimationMessage.INSTANCE)
                .consumerMainThread(ForgeNetworking::handleSleepAnimation)
                .add();

        CHANNEL.messageBuilder(CancelSleepMessage.class, 1)
                .encoder((message, buffer) -> {
                })
                .decoder(buffer -> CancelSleepMessage.INSTANCE)
                .consumerMainThread(ForgeNetworking::handleCancelSleep)
                .add();

        CHANNEL.messageBuilder(FadeCompleteMessage.class, 2)
                .encoder((message, buffer) -> {
                })
                .decoder(buffer -> FadeCompleteMessage.INSTANCE)
                .consumerMainThread(ForgeNetworking::handleFadeComplete)
                .add();

        // This is the only message with a payload: a single boolean, written and read in the same
        // order.
        CHANNEL.messageBuilder(SleepResultMessage.class, 3)
                .encoder((message, buffer) -> buffer.writeBoolean(message.completed()))
                .decoder(buffer -> new SleepResultMessage(buffer.readBoolean()))
                .consumerMainThread(ForgeNetworking::handleSleepResult)
                .add();

        // Called last, after every message type has been added to the channel.
        CHANNEL.build();
    }

    static void sendSleepAnimation(ServerPlayer player) {
        // Goes only to this player's connection, not to everyone on the server.
        CHANNEL.send(SleepAnimationMessage.INSTANCE, PacketDistributor.PLAYER.with(player));
    }

    /**
     * Called on the client; the SERVER target sends the message to the server the client is
     * connected to.
     */
    public static void cancelSleep() {
        CHANNEL.send(CancelSleepMessage.INSTANCE, PacketDistributor.SERVER.noArg());
    }

    public static void sleepFadeComplete() {
        CHANNEL.send(FadeCompleteMessage.INSTANCE, PacketDistributor.SERVER.noArg());
    }

    static void sendSleepResult(ServerPlayer player, boolean completed) {
        CHANNEL.send(new SleepResultMessage(completed), PacketDistributor.PLAYER.with(player));
    }

    private static void handleSleepAnimation(SleepAnimationMessage message, CustomPayloadEvent.Context context) {
        // DistExecutor runs the supplier only on the physical client, so a dedicated server never
        // loads the overlay class.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> PortableSleepOverlay::start);
    }

    private static void handleCancelSleep(CancelSleepMessage message, CustomPayloadEvent.Context context) {
        // There is no sender when a message arrives on the client, so the null check limits this
        // handler to packets received by the server.
        var sender = context.getSender();
        if (sender != null) {
            PortableBedMod.cancelPortableSleep(sender);
        }
    }

    private static void handleFadeComplete(FadeCompleteMessage message, CustomPayloadEvent.Context context) {
        var sender = context.getSender();
        if (sender != null) {
            PortableBedMod.markFadeComplete(sender);
        }
    }

    private static void handleSleepResult(SleepResultMessage message, CustomPayloadEvent.Context context) {
        // The outer lambda is the supplier DistExecutor needs, and the inner one is the
        // client-only work: true calls finish, false calls stop.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
            if (message.completed()) {
                PortableSleepOverlay.finish();
            } else {
                PortableSleepOverlay.stop();
            }
        });
    }

    /**
     * Only the type matters for this message, so one shared instance serves every send and decode.
     */
    private static final class SleepAnimationMessage {
        private static final SleepAnimationMessage INSTANCE = new SleepAnimationMessage();
    }

    private static final class CancelSleepMessage {
        private static final CancelSleepMessage INSTANCE = new CancelSleepMessage();
    }

    private static final class FadeCompleteMessage {
        private static final FadeCompleteMessage INSTANCE = new FadeCompleteMessage();
    }

    private record SleepResultMessage(boolean completed) {
    }
}
