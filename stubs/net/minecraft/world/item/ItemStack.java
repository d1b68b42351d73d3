// Stand-in for Minecraft's ItemStack: an item, or none.
package net.minecraft.world.item;

public record ItemStack(Item item) {

	public static final ItemStack EMPTY = new ItemStack(null);

	public boolean is(Item other) {
		return item == other;
	}

	public boolean isEmpty() {
		// Only a null item counts here; Minecraft also counts air or a count of zero.
		return item == null;
	}

}
