// Stand-in for Minecraft's ServerLevel: the world's day time.
package net.minecraft.server.level;

import net.minecraft.world.level.*;

public class ServerLevel extends Level {

	private long dayTime;

	public ServerLevel(long dayTime) {
		this.dayTime = dayTime;
	}

	public long getDayTime() {
		return dayTime;
	}

	public void setDayTime(long dayTime) {
		this.dayTime = dayTime;
	}

}
