// Stand-in for Fabric API's layer registration callback; unread parameter types are left as Object.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.renderer.entity.layers.*;

public interface LivingEntityRenderLayerRegistrationCallback {

	Event<LivingEntityRenderLayerRegistrationCallback> EVENT = new Event<>(listeners -> (entityType, entityRenderer, registrationHelper, context) ->
			listeners.forEach(listener -> listener.registerRenderers(entityType, entityRenderer, registrationHelper, context)));

	void registerRenderers(Object entityType, LivingEntityRenderer<?, ?, ?> entityRenderer, RegistrationHelper registrationHelper, Object context);

	interface RegistrationHelper {
		void register(RenderLayer<?, ?> renderLayer);
	}

}
