// Stand-in for Minecraft's ModelPart: cubes (u, v, x, y, z, w, h, d, growth) and children.
package net.minecraft.client.model.geom;

import java.util.*;

public record ModelPart(List<float[]> cubes, Map<String, ModelPart> children) {
}
