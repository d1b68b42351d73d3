/*
 * Makes a player in a portable sleeping bag lie down and stay still, with
 * PortableSleepingBag.isInSleepingBag as the test. The pose update is replaced by a forced
 * SLEEPING pose, and isImmobile is forced to true.
 */
package de.elderex.portablebed.mixin;

import de.elderex.portablebed.PortableSleepingBag;

import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
abstract class PlayerMixin {

	/**
	 * Cancelling at HEAD keeps vanilla pose logic from replacing SLEEPING; outside the bag,
	 * vanilla runs unchanged.
	 */
	@Inject(method = "updatePlayerPose", at = @At("HEAD"), cancellable = true)
	private void portablebed$lieInSleepingBag(CallbackInfo ci) {
		Player player = (Player) (Object) this;
		if (!PortableSleepingBag.isInSleepingBag(player)) {
			return;
		}

		player.setPose(Pose.SLEEPING);
		ci.cancel();
	}

	/**
	 * Outside the bag the original result stands; inside it, the result becomes true.
	 */
	@Inject(method = "isImmobile", at = @At("RETURN"), cancellable = true)
	private void portablebed$immobileInSleepingBag(CallbackInfoReturnable<Boolean> cir) {
		if (PortableSleepingBag.isInSleepingBag((Player) (Object) this)) {
			cir.setReturnValue(true);
		}
	}

}
