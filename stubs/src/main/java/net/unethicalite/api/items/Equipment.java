// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.items;

import java.util.function.Predicate;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import standin.Game;

public class Equipment
{
	public static Item fromSlot(EquipmentInventorySlot slot)
	{
		return Game.equipment.get(slot);
	}

	public static Item getFirst(Predicate<Item> filter)
	{
		return Game.first(Game.equipment.values(), filter);
	}
}
