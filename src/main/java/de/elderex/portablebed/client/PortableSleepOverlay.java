/*
 * Draws a full-screen dark tint that fades in and then out over four seconds, timed with
 * System.nanoTime rather than game ticks. start records the start time, and stop or expiry inside
 * render reset it to the Long.MIN_VALUE sentinel. isFadingIn is true only during the first 3.5
 * seconds.
 */
package de.elderex.portablebed.client;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;

public final class PortableSleepOverlay {

	private static final int FADE_OUT_TICKS = 10;
	private static final int TOTAL_ANIMATION_TICKS = 80;
	/**
	 * 80 ticks at 50 ms each.
	 */
	private static final long ANIMATION_DURATION_NANOS = 4_000_000_000L;

	private static long animationStartNanos = Long.MIN_VALUE;

	private PortableSleepOverlay() {
	}

	public static void start() {
		animationStartNanos = System.nanoTime();
	}

	public static void stop() {
		animationStartNanos = Long.MIN_VALUE;
	}

	public static boolean isFadingIn() {
		return animationStartNanos != Long.MIN_VALUE
				&& System.nanoTime() - animationStartNanos < ANIMATION_DURATION_NANOS - 500_000_000L;
	}

	public static void render(GuiGraphicsExtractor graphics, DeltaTracker deltaTracker) {
		if (animationStartNanos == Long.MIN_VALUE) {
			return;
		}

		long elapsedNanos = System.nanoTime() - animationStartNanos;
		// Converts elapsed time to 50 ms ticks; 2 s gives sleepTimer 40 and amount 40/70 ≈ 0.57.
		float sleepTimer = elapsedNanos / 50_000_000.0F;
		float amount = sleepTimer / (TOTAL_ANIMATION_TICKS - FADE_OUT_TICKS);
		if (amount > 1.0F) {
			// After tick 70 the tint fades over 10 ticks; at tick 75, amount = 1 − 5/10 = 0.5.
			amount = 1.0F - (sleepTimer - (TOTAL_ANIMATION_TICKS - FADE_OUT_TICKS)) / FADE_OUT_TICKS;
		}

		// Both tests mark the same 4 s end; clearing the sentinel stops later frames drawing.
		if (sleepTimer >= TOTAL_ANIMATION_TICKS || elapsedNanos >= ANIMATION_DURATION_NANOS) {
			animationStartNanos = Long.MIN_VALUE;
			return;
		}

		// Peak alpha 220 goes in the top byte over RGB 0x101020.
		int alpha = (int) (220.0F * Math.max(0.0F, amount));
		int vanillaSleepColor = (alpha << 24) | 0x101020;
		graphics.nextStratum();
		graphics.fill(0, 0, graphics.guiWidth(), graphics.guiHeight(), vanillaSleepColor);
	}

}
