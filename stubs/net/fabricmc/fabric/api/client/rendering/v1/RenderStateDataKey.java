// Stand-in for Fabric API's render state data key: each key is its own identity.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.function.*;

public final class RenderStateDataKey<T> {

	public static <T> RenderStateDataKey<T> create(Supplier<String> debugName) {
		return new RenderStateDataKey<>();
	}

}
