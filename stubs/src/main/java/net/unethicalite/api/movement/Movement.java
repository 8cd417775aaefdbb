// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.movement;

import net.runelite.api.NPC;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import standin.Game;

public class Movement
{
	public static boolean isWalking()
	{
		return Game.walking;
	}

	// A new walk is only worth starting when the player is not already under way.
	public static boolean shouldWalk()
	{
		return !Game.walking;
	}

	public static void walkTo(WorldPoint destination)
	{
		Game.act("walkTo", destination);
	}

	public static void walkTo(WorldArea destination)
	{
		Game.act("walkTo", destination);
	}

	public static void walkTo(NPC destination)
	{
		Game.act("walkTo", destination.getName());
	}

	public static void walkTo(BankLocation destination)
	{
		Game.act("walkTo", destination);
	}

	public static void setDestination(WorldPoint destination)
	{
		Game.act("setDestination", destination);
	}

	public static int getRunEnergy()
	{
		return Game.runEnergy;
	}

	public static boolean isRunEnabled()
	{
		return Game.runEnabled;
	}

	public static boolean isStaminaBoosted()
	{
		return Game.staminaBoosted;
	}

	public static void toggleRun()
	{
		Game.act("toggleRun");
	}
}
