/*
 * Runs only on the client and listens on the mod event bus, adding a named HUD layer above the
 * vanilla root so the portable sleep overlay is drawn with the GUI.
 */
package de.elderex.portablebed.client;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.gui.overlay.ForgeLayeredDraw;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "portablebed", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
final class ForgePortableSleepLayer {
    private ForgePortableSleepLayer() {
    }

    @SubscribeEvent
    public static void addLayer(AddGuiOverlayLayersEvent event) {
        // The layer id is portablebed:sleep_fade; the delta tracker is ignored, so render only
        // gets the graphics context.
        event.getLayeredDraw().add(
                ForgeLayeredDraw.VANILLA_ROOT,
                ResourceLocation.fromNamespaceAndPath("portablebed", "sleep_fade"),
                (guiGraphics, deltaTracker) -> PortableSleepOverlay.render(guiGraphics)
        );
    }
}
