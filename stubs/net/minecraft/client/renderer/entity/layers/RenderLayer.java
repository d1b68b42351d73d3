// Stand-in for Minecraft's RenderLayer.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.*;

import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;

public abstract class RenderLayer<S, M> {

	/**
	 * Ignores the parent; Minecraft keeps it for getParentModel.
	 */
	protected RenderLayer(RenderLayerParent<S, M> renderer) {
	}

	public abstract void submit(PoseStack poseStack, SubmitNodeCollector submitNodeCollector, int lightCoords, S state, float yRot, float xRot);

}
