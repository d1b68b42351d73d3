// Stand-in for Fabric API's UseItemCallback.
package net.fabricmc.fabric.api.event.player;

import net.fabricmc.fabric.api.event.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.level.*;

public interface UseItemCallback {

	Event<UseItemCallback> EVENT = new Event<>(listeners -> (player, world, hand) ->
			Event.firstNotPassing(listeners, listener -> listener.interact(player, world, hand)));

	InteractionResult interact(Player player, Level world, InteractionHand hand);

}
