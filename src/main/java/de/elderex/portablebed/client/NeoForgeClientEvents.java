/*
 * Client half of portable sleep. It turns server payloads into starting, finishing or stopping
 * PortableSleepOverlay, and draws that overlay above the vanilla sleep layer. While the overlay is
 * fading in, movement input is blanked and velocity is zeroed every tick. In that phase, an
 * attempt to open the pause menu is turned into a cancel sent to the server. Each tick also asks
 * the overlay whether to report fade completion, and logging out stops the overlay.
 */
package de.elderex.portablebed.client;

import de.elderex.portablebed.NeoForgeNetworking;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.player.ClientInput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.MovementInputUpdateEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.client.gui.VanillaGuiLayers;
import net.neoforged.neoforge.client.network.ClientPacketDistributor;
import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;

/**
 * Dist.CLIENT keeps these client-only handlers from being registered on a dedicated server.
 */
@EventBusSubscriber(modid = "portablebed", value = Dist.CLIENT)
public final class NeoForgeClientEvents {
	private static final Identifier SLEEP_OVERLAY_ID =
			Identifier.fromNamespaceAndPath("portablebed", "sleep_overlay");
	// Set when the pause menu is suppressed to cancel sleep; sound is resumed on the next tick.
	private static boolean resumeSoundAfterCancel;

	private NeoForgeClientEvents() {
	}

	@SubscribeEvent
	public static void registerPayloadHandlers(RegisterClientPayloadHandlersEvent event) {
		event.register(NeoForgeNetworking.SleepAnimationPayload.TYPE, (payload, context) -> PortableSleepOverlay.start());
		event.register(NeoForgeNetworking.SleepResultPayload.TYPE, (payload, context) -> {
			// A completed sleep ends the overlay through finish, while a failed or cancelled one
			// stops it outright.
			if (payload.completed()) {
				PortableSleepOverlay.finish();
			} else {
				PortableSleepOverlay.stop();
			}
		});
	}

	@SubscribeEvent
	public static void registerOverlay(RegisterGuiLayersEvent event) {
		// The overlay is layered directly above the vanilla sleep overlay, so it draws on top of
		// it.
		event.registerAbove(VanillaGuiLayers.SLEEP_OVERLAY, SLEEP_OVERLAY_ID, PortableSleepOverlay::render);
	}

	@SubscribeEvent
	public static void freezeMovement(MovementInputUpdateEvent event) {
		if (!PortableSleepOverlay.isFadingIn()) {
			return;
		}
		ClientInput input = event.getInput();
		// Both the key state and the move vector are cleared, so jumping or sneaking is dropped
		// along with walking.
		input.keyPresses = Input.EMPTY;
		input.moveVector = Vec2.ZERO;
	}

	@SubscribeEvent
	public static void stopClientVelocity(ClientTickEvent.Post event) {
		// This restores sound one tick after a suppressed pause menu and clears the flag, so the
		// resume runs once per cancel.
		if (resumeSoundAfterCancel) {
			Minecraft.getInstance().getSoundManager().resume();
			resumeSoundAfterCancel = false;
		}
		// Polled every client tick; the overlay alone decides when the fade-complete signal goes
		// to the server.
		if (PortableSleepOverlay.shouldSendReady()) {
			ClientPacketDistributor.sendToServer(NeoForgeNetworking.FadeCompletePayload.INSTANCE);
		}
		if (PortableSleepOverlay.isFadingIn() && Minecraft.getInstance().player != null) {
			// This complements the input freeze: blank input adds no new movement, and zeroing
			// velocity removes leftover momentum.
			Minecraft.getInstance().player.setDeltaMovement(0.0, 0.0, 0.0);
		}
	}

	@SubscribeEvent
	public static void cancelOnMenu(ScreenEvent.Opening event) {
		// Only the pause menu during fade-in is intercepted; any other screen, or a pause outside
		// fade-in, opens normally.
		if (event.getNewScreen() instanceof PauseScreen && PortableSleepOverlay.isFadingIn()) {
			// The overlay is stopped locally and the server is told, so both sides leave the sleep
			// state.
			event.setCanceled(true);
			PortableSleepOverlay.stop();
			ClientPacketDistributor.sendToServer(NeoForgeNetworking.CancelSleepPayload.INSTANCE);
			resumeSoundAfterCancel = true;
		}
	}

	@SubscribeEvent
	public static void clearOnDisconnect(ClientPlayerNetworkEvent.LoggingOut event) {
		// Stops the overlay in every case, so no sleep state carries into the next connection.
		PortableSleepOverlay.stop();
	}
}
