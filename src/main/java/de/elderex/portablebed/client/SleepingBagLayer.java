/*
 * Draws a sleeping bag and pillow around players lying in the SLEEPING pose without a bed. extract
 * runs on each avatar render state: it tags the state through a Fabric render-state data key and
 * flattens the body, head and arm pose. submit later reads that tag and draws the baked mesh with
 * a slow breathing scale. alignBody is a translation for callers to apply so the body rests on the
 * ground. extract must run on a state before submit, because submit draws only tagged states.
 */
package de.elderex.portablebed.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.fabricmc.fabric.api.client.rendering.v1.FabricRenderState;
import net.fabricmc.fabric.api.client.rendering.v1.RenderStateDataKey;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Pose;

import org.jspecify.annotations.Nullable;

public final class SleepingBagLayer extends RenderLayer<AvatarRenderState, PlayerModel> {

	/**
	 * Holds TRUE while in a bag; extract writes null otherwise, so a tag from an earlier extract
	 * is cleared.
	 */
	private static final RenderStateDataKey<Boolean> IN_SLEEPING_BAG =
			RenderStateDataKey.create(() -> "portablebed:in_sleeping_bag");

	private static final Identifier TEXTURE = Identifier.fromNamespaceAndPath("portablebed", "textures/entity/sleeping_bag.png");

	/**
	 * 5.25 is the bag box's far z face (−3 + 8 = 5) plus the 0.25 deformation, in model units
	 * (divide by 16 for blocks).
	 */
	private static final float BAG_BOTTOM_Z = 5.25F;
	private static final float BAG_CENTER_Y = 7.5F;
	private static final float PLAYER_MODEL_SCALE = 0.9375F;

	/**
	 * Each layer instance bakes its own copy of the mesh when constructed.
	 */
	private final ModelPart model = createLayer().bakeRoot();

	public SleepingBagLayer(RenderLayerParent<AvatarRenderState, PlayerModel> renderer) {
		super(renderer);
	}

	private static LayerDefinition createLayer() {
		MeshDefinition mesh = new MeshDefinition();
		// Box: 18 wide (x), 26 tall (y), 8 deep (z).
		mesh.getRoot().addOrReplaceChild("bag",
				CubeListBuilder.create().texOffs(0, 0)
						.addBox(-9.0F, -1.0F, -3.0F, 18.0F, 26.0F, 8.0F, new CubeDeformation(0.25F)),
				PartPose.ZERO);
		// The pillow is a 1-deep slab from z 4 to 5, sharing the bag's far face, and spans y −10
		// to −1, just beyond the bag's end at y −1.
		mesh.getRoot().addOrReplaceChild("pillow",
				CubeListBuilder.create().texOffs(0, 36)
						.addBox(-6.0F, -10.0F, 4.0F, 12.0F, 9.0F, 1.0F, new CubeDeformation(0.25F)),
				PartPose.ZERO);
		// The UV layout is 64x64.
		return LayerDefinition.create(mesh, 64, 64);
	}

	public static void extract(AvatarRenderState state, @Nullable Float yaw) {
		// A null bed orientation separates this from sleeping in a real bed; a null yaw also
		// leaves the bag off.
		boolean inBag = yaw != null && state.hasPose(Pose.SLEEPING) && state.bedOrientation == null;
		((FabricRenderState) state).setData(IN_SLEEPING_BAG, inBag ? Boolean.TRUE : null);
		if (!inBag) {
			return;
		}

		// Face the body along the player's yaw and reset head, arm and item poses.
		state.bodyRot = -yaw - 90.0F;
		// Zeroing head yaw and pitch keeps the head in line with the body inside the bag.
		state.yRot = 0.0F;
		state.xRot = 0.0F;
		state.isCrouching = false;
		state.isUsingItem = false;
		state.swingAnimation = 0.0F;
		state.currentSwing = null;
		state.leftArmPose = HumanoidModel.ArmPose.EMPTY;
		state.rightArmPose = HumanoidModel.ArmPose.EMPTY;
		// Cleared so no held item is carried into this state.
		state.leftHandItemState.clear();
		state.rightHandItemState.clear();
	}

	public static boolean isInSleepingBag(AvatarRenderState state) {
		return ((FabricRenderState) state).getData(IN_SLEEPING_BAG) != null;
	}

	/**
	 * The z shift is 5.25 × 0.9375 / 16 ≈ 0.3076 blocks, the bag's far face converted with the
	 * player model scale.
	 */
	public static void alignBody(PoseStack poseStack) {
		// Lower the player so the bottom of the bag rests on the ground. No rotation is required
		// because the mesh is oriented on the player's rotation axis.
		poseStack.translate(0.0F, -0.9677344F, -BAG_BOTTOM_Z * PLAYER_MODEL_SCALE / 16.0F);
	}

	@Override
	public void submit(
			PoseStack poseStack,
			SubmitNodeCollector submitNodeCollector,
			int lightCoords,
			AvatarRenderState state,
			float yRot,
			float xRot
	) {
		// Invisible players and states extract did not tag get no bag.
		if (state.isInvisible || !isInSleepingBag(state)) {
			return;
		}

		poseStack.pushPose();
		// breath runs between 1.0 and 1.03, with a period of 2π / 0.1 ≈ 63 ticks.
		float breath = 1.0F + 0.03F * (0.5F + 0.5F * Mth.sin(state.ageInTicks * 0.1F));
		// Moving to the far face, scaling, then moving back scales z about z = 5.25/16. That face
		// stays fixed and the bag swells the other way.
		poseStack.translate(0.0F, 0.0F, BAG_BOTTOM_Z / 16.0F);
		poseStack.scale(1.0F, 1.0F, breath);
		poseStack.translate(0.0F, 0.0F, -BAG_BOTTOM_Z / 16.0F);
		// No sprite is passed, and the tint is −1 (all ARGB bits set); the outline color is passed
		// through from the state.
		submitNodeCollector.submitModelPart(
				model,
				poseStack,
				RenderTypes.entityCutout(TEXTURE),
				lightCoords,
				LivingEntityRenderer.getOverlayCoords(state, 0.0F),
				null,
				-1,
				state.outlineColor
		);
		// Popping keeps the breath scale from reaching anything drawn after this layer.
		poseStack.popPose();
	}

}
