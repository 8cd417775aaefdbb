// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.movement.pathfinder.model;

import java.util.Arrays;
import java.util.Comparator;
import net.runelite.api.coords.WorldArea;
import standin.Game;

/**
 * Only ten banks here, where the library lists many more.
 */
public enum BankLocation
{
	WARRIORS_GUILD_BANK(new WorldArea(2843, 3537, 4, 10, 0)),
	FALADOR_WEST_BANK(new WorldArea(2943, 3368, 7, 6, 0)),
	FALADOR_EAST_BANK(new WorldArea(3009, 3353, 10, 6, 0)),
	DRAYNOR_BANK(new WorldArea(3092, 3240, 6, 8, 0)),
	EDGEVILLE_BANK(new WorldArea(3091, 3488, 8, 12, 0)),
	VARROCK_WEST_BANK(new WorldArea(3180, 3433, 6, 14, 0)),
	VARROCK_EAST_BANK(new WorldArea(3250, 3419, 8, 6, 0)),
	AL_KHARID_BANK(new WorldArea(3265, 3161, 8, 13, 0)),
	SHANTAY_PASS_BANK(new WorldArea(3305, 3119, 5, 5, 0)),
	CANIFIS_BANK(new WorldArea(3509, 3474, 6, 10, 0));

	private final WorldArea area;

	BankLocation(WorldArea area)
	{
		this.area = area;
	}

	public WorldArea getArea()
	{
		return area;
	}

	public static BankLocation getNearest()
	{
		return Arrays.stream(values())
			.min(Comparator.comparingInt(bank -> bank.area.getCenter().distanceTo(Game.player)))
			.orElseThrow();
	}
}
