// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.game;

import java.util.function.Predicate;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import standin.Game;

public class Combat
{
	public static int getCurrentHealth()
	{
		return Game.health;
	}

	public static boolean isPoisoned()
	{
		return Game.poisoned;
	}

	// The nearest NPC that the filter takes and nobody else is fighting.
	public static NPC getAttackableNPC(Predicate<NPC> filter)
	{
		return NPCs.getNearest(npc -> (npc.getInteracting() == null || npc.getInteracting() == Game.player) && filter.test(npc));
	}
}
