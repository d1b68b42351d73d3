// Stand-in for Minecraft's hit of a block; the mod reads nothing of it.
package net.minecraft.world.phys;

public class BlockHitResult {
}
