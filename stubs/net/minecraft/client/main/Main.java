// The stand-in host for Fabric Loader and Minecraft: plays one player from commands on stdin.
package net.minecraft.client.main;

import com.google.gson.*;
import com.mojang.blaze3d.vertex.*;

import de.elderex.portablebed.*;

import java.io.*;
import java.util.*;

import net.fabricmc.api.*;
import net.fabricmc.fabric.api.client.networking.v1.*;
import net.fabricmc.fabric.api.client.rendering.v1.hud.*;
import net.fabricmc.fabric.api.event.lifecycle.v1.*;
import net.fabricmc.fabric.api.event.player.*;
import net.fabricmc.loader.impl.launch.*;
import net.minecraft.client.gui.*;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.player.*;
import net.minecraft.client.renderer.entity.state.*;
import net.minecraft.core.registries.*;
import net.minecraft.resources.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.*;

public final class Main {

	// The world starts at nightfall, when a bed may be used.
	public final ServerLevel level = new ServerLevel(13000L);
	public final ServerPlayer player = new ServerPlayer(level);
	private final MinecraftServer server = new MinecraftServer();
	public final AvatarRenderer<ServerPlayer> renderer;

	public Main() throws ReflectiveOperationException {
		JsonObject entrypoints = HostMixinService.MOD.getAsJsonObject("entrypoints");
		// Each entry must be a class name with a no-argument constructor here; Fabric Loader's
		// default adapter also takes a static field or method reference written with ::.
		for (JsonElement main : entrypoints.getAsJsonArray("main")) {
			((ModInitializer) Class.forName(main.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
		}
		for (JsonElement client : entrypoints.getAsJsonArray("client")) {
			((ClientModInitializer) Class.forName(client.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
		}
		renderer = new AvatarRenderer<>();
		ClientPlayNetworking.connect(player);
	}

	/**
	 * Launch arguments are ignored here, unlike Minecraft's Main, which starts the game from them.
	 */
	public static void main(String[] args) throws Exception {
		Main host = new Main();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine()) {
			host.run(line.trim().split("\\s+"));
			System.out.printf("state: pose %s, %s, %s sleeping bag, day time %d%n", host.player.getPose(),
					host.player.isImmobile() ? "immobile" : "mobile",
					PortableSleepingBag.isInSleepingBag(host.player) ? "in a" : "not in a", host.level.getDayTime());
		}
	}

	private void run(String[] command) throws InterruptedException {
		switch (command[0]) {
			case "give" -> {
				Identifier id = Identifier.fromNamespaceAndPath("portablebed", "portable_bed");
				player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.getValue(id)));
				System.out.println("gave " + id);
			}
			case "sneak", "stand" -> player.setShiftKeyDown(command[0].equals("sneak"));
			case "use" -> System.out.println("use: " + UseItemCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND));
			case "use-block" -> System.out.println("use-block: " + useBlock());
			case "tick" -> {
				for (int i = Integer.parseInt(command[1]); i > 0; i--) {
					tick();
					Thread.sleep(50L);
				}
			}
			case "frame" -> {
				GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(427, 240, new ArrayList<>());
				HudElementRegistry.render(graphics, null);
				for (int[] fill : graphics.fills()) {
					System.out.printf("hud: fill %s colour %08x%n", Arrays.toString(Arrays.copyOf(fill, 4)), fill[4]);
				}
				for (SubmitNodeCollector.Submitted submitted : drawAvatar(new AvatarRenderState()).submitted) {
					System.out.printf("avatar: layer submitted %s, texture %s %s, at y %.4f%n", submitted.part().children().keySet(),
							submitted.texture(), submitted.textureFound() ? "found" : "missing", submitted.pose()[1]);
				}
			}
			default -> System.out.println("unknown command: " + String.join(" ", command));
		}
	}

	public InteractionResult useBlock() {
		return UseBlockCallback.EVENT.invoker().interact(player, level, InteractionHand.MAIN_HAND, new BlockHitResult());
	}

	/** One game tick: the server's, then the player's with its pose update. */
	public void tick() {
		// The end-of-tick listeners run before the player ticks here; in Minecraft the player is
		// ticked within the server tick, before its end event.
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(server);
		player.tick();
	}

	public SubmitNodeCollector drawAvatar(AvatarRenderState state) {
		renderer.extractRenderState(player, state, 0.0F);
		SubmitNodeCollector collector = new SubmitNodeCollector();
		renderer.submit(state, new PoseStack(), collector);
		return collector;
	}

}
