// Stand-in for Fabric API's ids of the vanilla HUD elements.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import net.minecraft.resources.*;

public final class VanillaHudElements {

	public static final Identifier SLEEP = Identifier.fromNamespaceAndPath("minecraft", "sleep");

	private VanillaHudElements() {
	}

}
