// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.runelite.api.coords;

import net.runelite.api.Player;

public class WorldArea
{
	private final int x;
	private final int y;
	private final int width;
	private final int height;
	private final int plane;

	public WorldArea(int x, int y, int width, int height, int plane)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.plane = plane;
	}

	public boolean contains(Player player)
	{
		WorldPoint p = player.getWorldLocation();
		return p.getPlane() == plane && p.getX() >= x && p.getX() < x + width && p.getY() >= y && p.getY() < y + height;
	}

	public WorldPoint getCenter()
	{
		return new WorldPoint(x + width / 2, y + height / 2, plane);
	}

	@Override
	public String toString()
	{
		return "area" + new WorldPoint(x, y, plane) + "+" + width + "x" + height;
	}
}
