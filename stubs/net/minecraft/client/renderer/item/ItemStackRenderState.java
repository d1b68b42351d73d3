// Stand-in for Minecraft's held item render state: the stack to draw, or none.
package net.minecraft.client.renderer.item;

import net.minecraft.world.item.*;

public final class ItemStackRenderState {

	public ItemStack stack = ItemStack.EMPTY;

	public void clear() {
		stack = ItemStack.EMPTY;
	}

}
