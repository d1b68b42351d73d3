// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import java.util.*;

import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.*;

public class Player {

	public int tickCount;
	private final Level level;
	private final Map<InteractionHand, ItemStack> items = new EnumMap<>(InteractionHand.class);
	private Pose pose = Pose.STANDING;
	private boolean shiftKeyDown;
	private float yRot;

	public Player(Level level) {
		this.level = level;
	}

	public Level level() {
		return level;
	}

	public void tick() {
		tickCount++;
		updatePlayerPose();
	}

	protected void updatePlayerPose() {
		// Only the shift key decides; Minecraft also weighs swimming, sleeping and room to stand.
		setPose(shiftKeyDown ? Pose.CROUCHING : Pose.STANDING);
	}

	/** Vanilla: dead, or asleep in a bed; the stand-in world has neither. */
	public boolean isImmobile() {
		return false;
	}

	public Pose getPose() {
		return pose;
	}

	public void setPose(Pose pose) {
		this.pose = pose;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	/**
	 * Nothing sets yRot, so this stays 0.
	 */
	public float getYRot() {
		return yRot;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		return items.getOrDefault(hand, ItemStack.EMPTY);
	}

	public void setItemInHand(InteractionHand hand, ItemStack stack) {
		items.put(hand, stack);
	}

}
