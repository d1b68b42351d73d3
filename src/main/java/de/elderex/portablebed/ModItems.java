/*
 * Creates the one portable bed item with default item properties and, once register is called,
 * adds it to the item registry as portablebed:portable_bed.
 */
package de.elderex.portablebed;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;

public final class ModItems {

	public static final Item PORTABLE_BED = new Item(new Item.Properties());

	private ModItems() {
	}

	static void register() {
		Registry.register(BuiltInRegistries.ITEM, Identifier.fromNamespaceAndPath("portablebed", "portable_bed"), PORTABLE_BED);
	}

}
