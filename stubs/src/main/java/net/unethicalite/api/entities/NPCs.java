// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import net.runelite.api.NPC;
import standin.Game;

public class NPCs
{
	public static List<NPC> getAll(Predicate<NPC> filter)
	{
		return Game.npcs.stream().filter(filter).collect(Collectors.toList());
	}

	public static NPC getNearest(Predicate<NPC> filter)
	{
		return Game.npcs.stream().filter(filter)
			.min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(Game.player)))
			.orElse(null);
	}

	public static NPC getNearest(int... ids)
	{
		return getNearest(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()));
	}
}
