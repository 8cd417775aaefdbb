// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.items;

import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.api.query.items.ItemQuery;
import standin.Game;

public class Bank
{
	public enum WithdrawMode
	{
		ITEM
	}

	public static boolean isOpen()
	{
		return Game.bankOpen;
	}

	public static boolean open()
	{
		Game.act("Bank.open");
		return true;
	}

	public static boolean contains(int... ids)
	{
		return Game.first(Game.bank, Game.byId(ids)) != null;
	}

	public static boolean contains(Predicate<Item> filter)
	{
		return Game.first(Game.bank, filter) != null;
	}

	public static ItemQuery query()
	{
		return new ItemQuery(Game.bank);
	}

	public static void withdraw(int id, int amount, WithdrawMode mode)
	{
		withdraw(Game.byId(id), amount, mode);
	}

	public static void withdraw(Predicate<Item> filter, int amount, WithdrawMode mode)
	{
		Item item = Game.first(Game.bank, filter);
		Game.act("Bank.withdraw", item == null ? null : item.getName(), amount, mode);
	}

	public static void deposit(Predicate<Item> filter, int amount)
	{
		Item item = Game.first(Game.inventory, filter);
		Game.act("Bank.deposit", item == null ? null : item.getName(), amount);
	}

	public static void depositInventory()
	{
		Game.act("Bank.depositInventory");
	}
}
