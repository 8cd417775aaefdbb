// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.movement;

import net.runelite.api.NPC;

public class Reachable
{
	public static boolean isInteractable(NPC npc)
	{
		return npc.reachable;
	}
}
