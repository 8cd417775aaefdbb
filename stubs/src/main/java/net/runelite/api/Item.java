// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.runelite.api;

import java.util.Arrays;
import java.util.List;
import standin.Game;

public class Item
{
	private final int id;
	private final String name;
	private final List<String> actions;

	public Item(int id, String name, String... actions)
	{
		this.id = id;
		this.name = name;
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

	public boolean hasAction(String... actions)
	{
		return Game.hasAny(this.actions, actions);
	}

	public void interact(String... actions)
	{
		Game.act("interact", name, actions);
	}

	public void useOn(NPC npc)
	{
		Game.act("useOn", name, npc.getName());
	}
}
