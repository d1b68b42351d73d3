// Stand-in for Minecraft's built-in registries.
package net.minecraft.core.registries;

import net.minecraft.core.*;
import net.minecraft.world.item.*;

public final class BuiltInRegistries {

	/**
	 * Unknown ids give null here, not air.
	 */
	public static final Registry<Item> ITEM = new Registry<>();

	private BuiltInRegistries() {
	}

}
