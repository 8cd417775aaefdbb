// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.entities;

import net.runelite.api.Player;
import standin.Game;

public class Players
{
	public static Player getLocal()
	{
		return Game.player;
	}
}
