// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.items;

import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.api.query.items.ItemQuery;
import standin.Game;

public class Inventory
{
	private static final int SIZE = 28;

	public static boolean contains(int... ids)
	{
		return getFirst(ids) != null;
	}

	public static boolean contains(String... names)
	{
		return getFirst(names) != null;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return getFirst(filter) != null;
	}

	public static Item getFirst(int... ids)
	{
		return Game.first(Game.inventory, Game.byId(ids));
	}

	public static Item getFirst(String... names)
	{
		return Game.first(Game.inventory, Game.byName(names));
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Game.first(Game.inventory, filter);
	}

	public static ItemQuery query()
	{
		return new ItemQuery(Game.inventory);
	}

	public static int getFreeSlots()
	{
		return SIZE - Game.inventory.size();
	}

	public static boolean isFull()
	{
		return getFreeSlots() <= 0;
	}
}
