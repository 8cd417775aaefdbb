// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.game;

import net.unethicalite.api.movement.Movement;
import standin.Game;

public class House
{
	public static boolean isInside()
	{
		return Game.inHouse;
	}

	// The pool restores health, run energy and cures poison.
	public static boolean isPoolDrinkUseful()
	{
		return Game.health < Game.maxHealth || Movement.getRunEnergy() < 100 || Game.poisoned;
	}

	public static boolean drinkFromPool()
	{
		Game.act("House.drinkFromPool");
		return true;
	}
}
