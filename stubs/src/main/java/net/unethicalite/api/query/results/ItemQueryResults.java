// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.query.results;

import java.util.ArrayList;
import net.runelite.api.Item;

public class ItemQueryResults extends ArrayList<Item>
{
	public Item first()
	{
		return isEmpty() ? null : get(0);
	}
}
