// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.query.items;

import java.util.List;
import java.util.function.Predicate;
import net.runelite.api.Item;
import net.unethicalite.api.query.results.ItemQueryResults;
import standin.Game;

public class ItemQuery
{
	private final List<Item> items;
	private Predicate<Item> filter = item -> true;

	public ItemQuery(List<Item> items)
	{
		this.items = items;
	}

	public ItemQuery ids(int... ids)
	{
		filter = filter.and(Game.byId(ids));
		return this;
	}

	public ItemQueryResults results()
	{
		ItemQueryResults results = new ItemQueryResults();
		items.stream().filter(filter).forEach(results::add);
		return results;
	}
}
