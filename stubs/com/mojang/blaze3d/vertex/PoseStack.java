// Stand-in for Minecraft's PoseStack: a stack of poses, each a translation x, y, z and a scale x, y, z.
package com.mojang.blaze3d.vertex;

import java.util.*;

public final class PoseStack {

	private final Deque<float[]> poses = new ArrayDeque<>(List.of(new float[] {0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F}));

	public float[] last() {
		return poses.peek();
	}

	public void pushPose() {
		poses.push(last().clone());
	}

	public void popPose() {
		poses.pop();
	}

	public void translate(float x, float y, float z) {
		float[] pose = last();
		pose[0] += pose[3] * x;
		pose[1] += pose[4] * y;
		pose[2] += pose[5] * z;
	}

	public void scale(float x, float y, float z) {
		float[] pose = last();
		pose[3] *= x;
		pose[4] *= y;
		pose[5] *= z;
	}

}
