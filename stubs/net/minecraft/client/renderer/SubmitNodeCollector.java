// Stand-in for Minecraft's SubmitNodeCollector: it records submissions and finds their textures.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.*;

import java.util.*;

import net.minecraft.client.model.geom.*;
import net.minecraft.client.renderer.rendertype.*;
import net.minecraft.resources.*;

public final class SubmitNodeCollector {

	public final List<Submitted> submitted = new ArrayList<>();

	public record Submitted(ModelPart part, Identifier texture, boolean textureFound, float[] pose) {
	}

	public void submitModelPart(ModelPart part, PoseStack poseStack, RenderType renderType, int lightCoords,
			int overlayCoords, Object sprite, int color, int outlineColor) {
		Identifier texture = renderType.texture();
		// Only checks that the texture file exists on the classpath and keeps the pose; Minecraft
		// queues the part for drawing.
		boolean found = getClass().getResource("/assets/" + texture.namespace() + "/" + texture.path()) != null;
		submitted.add(new Submitted(part, texture, found, poseStack.last().clone()));
	}

}
