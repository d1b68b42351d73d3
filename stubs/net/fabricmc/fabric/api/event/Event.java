// Stand-in for Fabric API's Event: an invoker over the listeners in registration order.
package net.fabricmc.fabric.api.event;

import java.util.*;
import java.util.function.*;

import net.minecraft.world.*;

public final class Event<T> {

	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	public Event(Function<List<T>, T> invokerFactory) {
		invoker = invokerFactory.apply(listeners);
	}

	public void register(T listener) {
		listeners.add(listener);
	}

	public T invoker() {
		return invoker;
	}

	/** As in Fabric's interaction events, the first answer that is not PASS wins. */
	public static <T> InteractionResult firstNotPassing(List<T> listeners, Function<T, InteractionResult> interact) {
		for (T listener : listeners) {
			InteractionResult result = interact.apply(listener);
			if (result != InteractionResult.PASS) {
				return result;
			}
		}
		return InteractionResult.PASS;
	}

}
