// Stand-in for Minecraft's AvatarRenderState, with Fabric API's render state data.
package net.minecraft.client.renderer.entity.state;

import java.util.*;

import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.item.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;

public class AvatarRenderState implements FabricRenderState {

	public Pose pose = Pose.STANDING;
	public Direction bedOrientation;
	public float bodyRot;
	public float yRot;
	public float xRot;
	public float ageInTicks;
	public boolean isInvisible;
	public boolean isCrouching;
	public boolean isUsingItem;
	public float swingAnimation;
	public InteractionHand currentSwing;
	public int outlineColor;
	public HumanoidModel.ArmPose leftArmPose = HumanoidModel.ArmPose.EMPTY;
	public HumanoidModel.ArmPose rightArmPose = HumanoidModel.ArmPose.EMPTY;
	public final ItemStackRenderState leftHandItemState = new ItemStackRenderState();
	public final ItemStackRenderState rightHandItemState = new ItemStackRenderState();
	private final Map<RenderStateDataKey<?>, Object> data = new HashMap<>();

	public boolean hasPose(Pose pose) {
		return this.pose == pose;
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getData(RenderStateDataKey<T> key) {
		return (T) data.get(key);
	}

	@Override
	public <T> void setData(RenderStateDataKey<T> key, T value) {
		data.put(key, value);
	}

}
