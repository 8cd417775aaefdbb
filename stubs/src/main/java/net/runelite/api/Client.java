// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package net.runelite.api;

import standin.Game;

public class Client
{
	public int getVarbitValue(int varbit)
	{
		return Game.varbits.getOrDefault(varbit, 0);
	}
}
