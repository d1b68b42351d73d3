/*
 * Turns sneak-use of the portable bed into a sleep request and wires the client-side visuals.
 * Using the item while sneaking, whether aimed at a block or at the air, sends a request packet to
 * the server. The server's animation packet starts the screen-darkening overlay, which is drawn
 * after the vanilla sleep HUD element. Every avatar renderer also gets the sleeping bag render
 * layer.
 */
package de.elderex.portablebed.client;

import de.elderex.portablebed.ModItems;
import de.elderex.portablebed.PortableSleepAnimationPayload;
import de.elderex.portablebed.PortableSleepRequestPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

public final class PortableBedClient implements ClientModInitializer {

	private static final Identifier SLEEP_OVERLAY_ID = Identifier.fromNamespaceAndPath("portablebed", "sleep_overlay");

	@Override
	public void onInitializeClient() {
		// Both callbacks go through the same check, so a block hit and an air use behave alike;
		// the world and hit result are ignored.
		UseBlockCallback.EVENT.register((player, world, hand, hitResult) -> interceptPortableSleep(player, hand));
		UseItemCallback.EVENT.register((player, world, hand) -> interceptPortableSleep(player, hand));

		// Only a payload whose play flag is true starts the overlay; a false one does nothing
		// here, since the overlay clears itself when its time runs out.
		ClientPlayNetworking.registerGlobalReceiver(PortableSleepAnimationPayload.TYPE, (payload, context) -> {
			if (payload.play()) {
				PortableSleepOverlay.start();
			}
		});

		HudElementRegistry.attachElementAfter(VanillaHudElements.SLEEP, SLEEP_OVERLAY_ID, PortableSleepOverlay::render);

		LivingEntityRenderLayerRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
			// Renderers other than avatar renderers are skipped, because the layer needs avatar
			// render state and the player model.
			if (entityRenderer instanceof AvatarRenderer<?> avatarRenderer) {
				registrationHelper.register(new SleepingBagLayer(avatarRenderer));
			}
		});
	}

	/**
	 * SUCCESS consumes the use, so the vanilla interaction does not run; PASS lets normal use go
	 * ahead. canSend makes the item fall through to normal use when the request channel cannot be
	 * sent on.
	 */
	private static InteractionResult interceptPortableSleep(Player player, InteractionHand hand) {
		if (player.isShiftKeyDown()
				&& player.getItemInHand(hand).is(ModItems.PORTABLE_BED)
				&& ClientPlayNetworking.canSend(PortableSleepRequestPayload.TYPE)) {
			ClientPlayNetworking.send(PortableSleepRequestPayload.INSTANCE);
			return InteractionResult.SUCCESS;
		}
		return InteractionResult.PASS;
	}

}
