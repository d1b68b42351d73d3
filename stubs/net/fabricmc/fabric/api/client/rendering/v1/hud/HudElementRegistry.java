// Stand-in for Fabric API's HUD element registry: the elements in drawing order.
package net.fabricmc.fabric.api.client.rendering.v1.hud;

import java.util.*;

import net.minecraft.client.*;
import net.minecraft.client.gui.*;
import net.minecraft.resources.*;

public final class HudElementRegistry {

	private static final List<Identifier> IDS = new ArrayList<>(List.of(VanillaHudElements.SLEEP));
	// Vanilla's sleep element darkens for a player in a bed, and the stand-in world has no beds.
	private static final List<HudElement> ELEMENTS = new ArrayList<>(List.of((graphics, deltaTracker) -> { }));

	private HudElementRegistry() {
	}

	public static void attachElementAfter(Identifier afterThis, Identifier id, HudElement element) {
		int index = IDS.indexOf(afterThis) + 1;
		if (index == 0) {
			throw new IllegalArgumentException("No HUD element " + afterThis);
		}
		IDS.add(index, id);
		ELEMENTS.add(index, element);
	}

	public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		ELEMENTS.forEach(element -> element.render(graphics, deltaTracker));
	}

}
