// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import net.runelite.api.coords.WorldPoint;
import standin.Game;

public class NPC
{
	private final int id;
	private final String name;
	private final List<String> actions;
	public WorldPoint location;
	public Player interacting;
	public boolean dead;
	public boolean reachable = true;
	public int maxHealth = 10;
	public int healthRatio = -1;
	public int healthScale = -1;

	public NPC(int id, String name, WorldPoint location, String... actions)
	{
		this.id = id;
		this.name = name;
		this.location = location;
		this.actions = Arrays.asList(actions);
	}

	public int getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public WorldPoint getWorldLocation()
	{
		return location;
	}

	public Player getInteracting()
	{
		return interacting;
	}

	public boolean isDead()
	{
		return dead;
	}

	public int getHealthRatio()
	{
		return healthRatio;
	}

	public int getHealthScale()
	{
		return healthScale;
	}

	public boolean hasAction(String... actions)
	{
		return Game.hasAny(this.actions, actions);
	}

	public void interact(String... actions)
	{
		Game.act("interact", name, actions);
	}

	@Override
	public String toString()
	{
		return name;
	}
}
