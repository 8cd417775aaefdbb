// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.runelite.api;

import net.runelite.api.coords.WorldPoint;

// The local player.
public class Player
{
	public WorldPoint location;
	public NPC interacting;
	public boolean dead;

	public Player(WorldPoint location)
	{
		this.location = location;
	}

	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public NPC getInteracting()
	{
		return interacting;
	}

	public boolean isDead()
	{
		return dead;
	}
}
