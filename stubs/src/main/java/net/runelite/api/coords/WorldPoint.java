// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.runelite.api.coords;

import net.runelite.api.Player;

public class WorldPoint
{
	private final int x;
	private final int y;
	private final int plane;

	public WorldPoint(int x, int y, int plane)
	{
		this.x = x;
		this.y = y;
		this.plane = plane;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}

	public int getPlane()
	{
		return plane;
	}

	// Tiles apart along the longer axis; on another plane, out of reach.
	public int distanceTo(WorldPoint other)
	{
		if (other.plane != plane)
		{
			return Integer.MAX_VALUE;
		}
		return Math.max(Math.abs(other.x - x), Math.abs(other.y - y));
	}

	public int distanceTo(Player player)
	{
		return distanceTo(player.getWorldLocation());
	}

	@Override
	public String toString()
	{
		return "(" + x + ", " + y + ", " + plane + ")";
	}
}
