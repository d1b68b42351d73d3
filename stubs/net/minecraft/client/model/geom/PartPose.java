// Stand-in for Minecraft's PartPose; parts here keep no offset or rotation.
package net.minecraft.client.model.geom;

public record PartPose() {
	public static final PartPose ZERO = new PartPose();
}
