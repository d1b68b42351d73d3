// Stand-in for Minecraft's Registry: values by id.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public final class Registry<T> {

	private final Map<Identifier, T> values = new HashMap<>();

	public static <T> T register(Registry<? super T> registry, Identifier id, T value) {
		// A repeated id overwrites here; Minecraft throws.
		registry.values.put(id, value);
		return value;
	}

	public T getValue(Identifier id) {
		return values.get(id);
	}

}
