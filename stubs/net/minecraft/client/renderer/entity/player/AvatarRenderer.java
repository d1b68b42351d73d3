// Stand-in for Minecraft's AvatarRenderer.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.model.*;
import net.minecraft.client.model.player.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.layers.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;

public class AvatarRenderer<T extends Player> extends LivingEntityRenderer<T, AvatarRenderState, PlayerModel> {

	public AvatarRenderer() {
		super("minecraft:player");
	}

	// No beds in the stand-in world, so no bedOrientation.
	public void extractRenderState(T player, AvatarRenderState state, float partialTick) {
		state.pose = player.getPose();
		state.bodyRot = player.getYRot();
		state.ageInTicks = player.tickCount + partialTick;
		state.rightHandItemState.stack = player.getItemInHand(InteractionHand.MAIN_HAND);
		state.rightArmPose = state.rightHandItemState.stack.isEmpty() ? HumanoidModel.ArmPose.EMPTY : HumanoidModel.ArmPose.ITEM;
	}

	// Vanilla turns the body here; the stand-in PoseStack keeps no rotation.
	protected void setupRotations(AvatarRenderState state, PoseStack poseStack, float bodyRot, float scale) {
	}

	public void submit(AvatarRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector) {
		poseStack.pushPose();
		setupRotations(state, poseStack, state.bodyRot, 1.0F);
		// Only layers are submitted; Minecraft also submits the body model first.
		for (RenderLayer<AvatarRenderState, PlayerModel> layer : layers) {
			// Light is fixed at full brightness, not taken from the state.
			layer.submit(poseStack, submitNodeCollector, 0xF000F0, state, state.yRot, state.xRot);
		}
		poseStack.popPose();
	}

}
