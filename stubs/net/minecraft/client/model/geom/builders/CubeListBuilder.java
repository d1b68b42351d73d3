// Stand-in for Minecraft's CubeListBuilder: the cubes of a part.
package net.minecraft.client.model.geom.builders;

import java.util.*;

public final class CubeListBuilder {

	final List<float[]> cubes = new ArrayList<>();
	private int u;
	private int v;

	public static CubeListBuilder create() {
		return new CubeListBuilder();
	}

	public CubeListBuilder texOffs(int u, int v) {
		this.u = u;
		this.v = v;
		return this;
	}

	/**
	 * Keeps each cube as raw numbers; Minecraft builds a cube definition instead.
	 */
	public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation deformation) {
		cubes.add(new float[] {u, v, x, y, z, width, height, depth, deformation.grow()});
		return this;
	}

}
