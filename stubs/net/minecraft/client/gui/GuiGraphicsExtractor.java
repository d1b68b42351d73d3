// Stand-in for Minecraft's GUI drawing: it records each fill (x0, y0, x1, y1, colour) in order.
package net.minecraft.client.gui;

import java.util.*;

public record GuiGraphicsExtractor(int guiWidth, int guiHeight, List<int[]> fills) {

	public void nextStratum() {
	}

	public void fill(int x0, int y0, int x1, int y1, int color) {
		fills.add(new int[] {x0, y0, x1, y1, color});
	}

}
