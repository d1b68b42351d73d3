// Stand-in for Minecraft's frame timing; the mod reads nothing of it.
package net.minecraft.client;

public interface DeltaTracker {
}
