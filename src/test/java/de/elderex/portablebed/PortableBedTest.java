/*
 * Tests the mod end to end through one Main host shared by every test: item and block use and
 * ticks drive the server side, and recorded HUD fills and avatar layers show the client side.
 * After each test the player is ticked out of the bag and stood up, and the overlay is stopped.
 */
package de.elderex.portablebed;

import static org.junit.jupiter.api.Assertions.*;

import de.elderex.portablebed.client.*;

import java.util.*;

import net.fabricmc.fabric.api.client.rendering.v1.hud.*;
import net.fabricmc.fabric.api.event.player.*;
import net.fabricmc.fabric.api.networking.v1.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.main.*;
import net.minecraft.client.model.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.core.*;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

import org.junit.jupiter.api.*;

class PortableBedTest {

	/**
	 * Static and shared, so day time and the mod's static maps carry over between tests.
	 */
	private static Main host;

	@BeforeAll
	static void startHostOnce() throws ReflectiveOperationException {
		host = new Main();
	}

	@AfterEach
	void getUp() {
		// Each tick advances the sleep count, so within 80 ticks the player leaves the bag; a
		// player not in it skips the loop.
		while (PortableSleepingBag.isInSleepingBag(host.player)) {
			host.tick();
		}
		host.player.setShiftKeyDown(false);
		host.tick();
		PortableSleepOverlay.stop();
	}

	private static InteractionResult sneakUse(Item item) {
		host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item));
		host.player.setShiftKeyDown(true);
		return UseItemCallback.EVENT.invoker().interact(host.player, host.level, InteractionHand.MAIN_HAND);
	}

	private static List<int[]> hudFills() {
		// The same 427 by 240 size as the host's frame command; each fill lands in the list as x0,
		// y0, x1, y1, colour.
		GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240, new ArrayList<>());
		HudElementRegistry.render(graphics, null);
		return graphics.fills();
	}

	@Test
	void sneakUsingThePortableBedInTheAirOrOnABlockAsksToSleep() {
		assertEquals(InteractionResult.SUCCESS, sneakUse(ModItems.PORTABLE_BED));
		assertTrue(PortableSleepingBag.isInSleepingBag(host.player));
		getUp();
		host.player.setShiftKeyDown(true);
		assertEquals(InteractionResult.SUCCESS, host.useBlock());
		assertTrue(PortableSleepingBag.isInSleepingBag(host.player));
	}

	@Test
	void useWithoutSneakingOrWithAnotherItemPasses() {
		host.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.PORTABLE_BED));
		assertEquals(InteractionResult.PASS, host.useBlock());
		assertEquals(InteractionResult.PASS, sneakUse(new Item(new Item.Properties())));
		assertFalse(PortableSleepingBag.isInSleepingBag(host.player));
	}

	@Test
	void sleepingEightyTicksPassesTheNightAndGetsUp() {
		host.level.setDayTime(37000L);
		sneakUse(ModItems.PORTABLE_BED);
		// Ticks 1 to 79 keep the count under 80, so the day time stays 37000; the 80th tick ends
		// the sleep and rounds it up to 48000.
		for (int tick = 1; tick < 80; tick++) {
			host.tick();
		}
		assertEquals(37000L, host.level.getDayTime());
		host.tick();
		assertFalse(PortableSleepingBag.isInSleepingBag(host.player));
		assertEquals(48000L, host.level.getDayTime());
	}

	@Test
	void onlyAPlayingAnimationPayloadDarkensTheScreen() {
		ServerPlayNetworking.send(host.player, new PortableSleepAnimationPayload(false));
		assertEquals(List.of(), hudFills());
		ServerPlayNetworking.send(host.player, new PortableSleepAnimationPayload(true));
		int[] fill = hudFills().get(0);
		assertEquals(List.of(0, 0, 427, 240, 0x101020), List.of(fill[0], fill[1], fill[2], fill[3], fill[4] & 0xFFFFFF));
	}

	private static int alphaAfter(double seconds) throws ReflectiveOperationException {
		var start = PortableSleepOverlay.class.getDeclaredField("animationStartNanos");
		start.setAccessible(true);
		// Backdates the private start by the given seconds so the next render sees that much of
		// the animation; >>> 24 keeps the alpha byte, and -1 means nothing was drawn.
		start.setLong(null, System.nanoTime() - (long) (seconds * 1.0E9));
		List<int[]> fills = hudFills();
		return fills.isEmpty() ? -1 : fills.get(0)[4] >>> 24;
	}

	/**
	 * The expected alphas fit a linear rise to 219 over seventy ticks, or 3.5 s: 219 × 2.0 / 3.5 ≈
	 * 125. At 3.75 s the ten-tick fall is halfway done, about 110, and at 4.0 s no fill remains.
	 */
	@Test
	void overlayRisesOverSeventyTicksFallsOverTenAndEnds() throws ReflectiveOperationException {
		// Time passes before drawing, so an alpha may fall a little short.
		assertEquals(125, alphaAfter(2.0), 2);
		assertEquals(219, alphaAfter(3.499), 3);
		assertEquals(110, alphaAfter(3.75), 10);
		assertEquals(-1, alphaAfter(4.0));
	}

	@Test
	void aPlayerInTheBagLiesStillUntilGettingUp() {
		sneakUse(ModItems.PORTABLE_BED);
		// The pose only changes on a player tick, so one tick passes before the checks.
		host.tick();
		assertEquals(Pose.SLEEPING, host.player.getPose());
		assertTrue(host.player.isImmobile());
		getUp();
		assertEquals(Pose.STANDING, host.player.getPose());
		assertFalse(host.player.isImmobile());
	}

	@Test
	void aPlayerInTheBagIsDrawnLoweredInsideIt() {
		sneakUse(ModItems.PORTABLE_BED);
		host.tick();
		AvatarRenderState state = new AvatarRenderState();
		SubmitNodeCollector.Submitted bag = host.drawAvatar(state).submitted.get(0);
		assertEquals("[bag, pillow]", bag.part().children().keySet().toString());
		assertEquals("portablebed:textures/entity/sleeping_bag.png", bag.texture().toString());
		assertTrue(bag.textureFound());
		// pose()[1] is the y translation the bag was submitted with.
		assertEquals(-0.9677344F, bag.pose()[1], 1.0E-6F);
		assertEquals(-host.player.getYRot() - 90.0F, state.bodyRot);
		assertEquals(HumanoidModel.ArmPose.EMPTY, state.rightArmPose);
		assertTrue(state.rightHandItemState.stack.isEmpty());
	}

	@Test
	void noBagForAnInvisiblePlayerOrOneInARealBed() {
		sneakUse(ModItems.PORTABLE_BED);
		host.tick();
		AvatarRenderState invisible = new AvatarRenderState();
		invisible.isInvisible = true;
		assertEquals(List.of(), host.drawAvatar(invisible).submitted);

		AvatarRenderState inBed = new AvatarRenderState();
		inBed.pose = Pose.SLEEPING;
		inBed.bedOrientation = Direction.NORTH;
		// A sleeping pose with a bed orientation counts as a real bed, so even with a yaw given
		// the state is not marked as in the bag.
		SleepingBagLayer.extract(inBed, 0.0F);
		assertFalse(SleepingBagLayer.isInSleepingBag(inBed));
	}

}
