/*
 * Hooks the end of two player-renderer methods. Extraction passes the player's bag yaw, null
 * outside a bag, to SleepingBagLayer to record in the render state, and rotation setup then aligns
 * the body on the pose stack when SleepingBagLayer finds that state in a bag.
 */
package de.elderex.portablebed.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import de.elderex.portablebed.PortableSleepingBag;
import de.elderex.portablebed.client.SleepingBagLayer;

import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AvatarRenderer.class)
abstract class AvatarRendererMixin {

	// After the vanilla extraction, so the bag's pose overrides the player's own.
	@Inject(method = "extractRenderState", at = @At("TAIL"))
	private void portablebed$extractSleepingBag(Player player, AvatarRenderState state, float partialTick, CallbackInfo ci) {
		SleepingBagLayer.extract(state, PortableSleepingBag.getYaw(player));
	}

	/**
	 * Depends on the extraction hook having already filled this state, since only the state is
	 * read here.
	 */
	@Inject(method = "setupRotations", at = @At("TAIL"))
	private void portablebed$alignBodyInSleepingBag(AvatarRenderState state, PoseStack poseStack, float bodyRot, float scale, CallbackInfo ci) {
		if (SleepingBagLayer.isInSleepingBag(state)) {
			SleepingBagLayer.alignBody(poseStack);
		}
	}

}
