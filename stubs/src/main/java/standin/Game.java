// Stand-in for the game, which is not to be had here: the one place that holds its state, set by
// the start and the tests, and the record of every call by which the plugin acts on the game.
package standin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.function.Predicate;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.WidgetInfo;

public class Game
{
	public static Player player;
	public static final List<Item> inventory = new ArrayList<>();
	public static final Map<EquipmentInventorySlot, Item> equipment = new EnumMap<>(EquipmentInventorySlot.class);
	public static final List<Item> bank = new ArrayList<>();
	public static boolean bankOpen;
	public static final List<NPC> npcs = new ArrayList<>();
	public static String dialogText;
	public static String dialogName;
	public static final List<String> dialogOptions = new ArrayList<>();
	public static boolean enterInputOpen;
	public static final Set<WidgetInfo> widgets = EnumSet.noneOf(WidgetInfo.class);
	public static final Map<Integer, Integer> varbits = new HashMap<>();
	public static boolean inHouse;
	public static int health;
	public static int maxHealth;
	public static boolean poisoned;
	public static int runEnergy;
	public static boolean runEnabled;
	public static boolean staminaBoosted;
	public static boolean walking;
	public static final List<String> calls = new ArrayList<>();

	// A fresh game: the player alone at the given place, at full health and run energy, with nothing.
	public static void reset(WorldPoint where)
	{
		player = new Player(where);
		inventory.clear();
		equipment.clear();
		bank.clear();
		bankOpen = false;
		npcs.clear();
		dialogText = null;
		dialogName = null;
		dialogOptions.clear();
		enterInputOpen = false;
		widgets.clear();
		varbits.clear();
		inHouse = false;
		health = maxHealth = 10;
		poisoned = false;
		runEnergy = 100;
		runEnabled = true;
		staminaBoosted = false;
		walking = false;
		calls.clear();
	}

	// Records one call on the game with its arguments as given: call("text", 1, null).
	public static void act(String call, Object... args)
	{
		StringJoiner joined = new StringJoiner(", ", call + "(", ")");
		for (Object arg : args)
		{
			for (Object each : arg instanceof Object[] ? (Object[]) arg : new Object[]{arg})
			{
				joined.add(each instanceof String ? '"' + (String) each + '"' : String.valueOf(each));
			}
		}
		calls.add(joined.toString());
	}

	// Lookups by a null or empty action find nothing, as in the game.
	public static boolean hasAny(List<String> actions, String... wanted)
	{
		return Arrays.stream(wanted).anyMatch(action -> action != null && !action.isEmpty() && actions.contains(action));
	}

	public static Predicate<Item> byId(int... ids)
	{
		return item -> Arrays.stream(ids).anyMatch(id -> id == item.getId());
	}

	public static Predicate<Item> byName(String... names)
	{
		return item -> Arrays.stream(names).anyMatch(name -> name != null && !name.isEmpty() && name.equals(item.getName()));
	}

	public static <T> T first(Collection<T> items, Predicate<? super T> filter)
	{
		return items.stream().filter(filter).findFirst().orElse(null);
	}
}
