// Stand-in for Minecraft's LivingEntityRenderer, firing Fabric API's layer registration as it is built.
package net.minecraft.client.renderer.entity;

import java.util.*;

import net.fabricmc.fabric.api.client.rendering.v1.*;
import net.minecraft.client.renderer.entity.layers.*;

public abstract class LivingEntityRenderer<T, S, M> implements RenderLayerParent<S, M> {

	protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

	@SuppressWarnings("unchecked")
	protected LivingEntityRenderer(Object entityType) {
		// Fabric API passes a renderer context here, not null.
		LivingEntityRenderLayerRegistrationCallback.EVENT.invoker()
				.registerRenderers(entityType, this, layer -> layers.add((RenderLayer<S, M>) layer), null);
	}

	// No hurt overlay: nothing in the stand-in world deals damage.
	public static int getOverlayCoords(Object state, float whiteOverlayProgress) {
		return (int) (whiteOverlayProgress * 15.0F) | 10 << 16;
	}

}
