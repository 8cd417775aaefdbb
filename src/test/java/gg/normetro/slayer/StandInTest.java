package gg.normetro.slayer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import standin.Game;
import standin.Host;

// Starts the plugin in the stand-in client as the start does: beside the task master, a weapon
// wielded, food and an enchanted gem in the inventory.
abstract class StandInTest
{
	/**
	 * This point is one tile from Turael, so tests start beside the master.
	 */
	static final WorldPoint BURTHORPE = new WorldPoint(2931, 3535, 0);
	static final Item WEAPON = new Item(1323, "Iron scimitar", "Remove");
	static final Item FOOD = new Item(379, "Lobster", "Eat", "Drop");
	static final int STREAK_VARBIT = 4069;

	Host host;
	SquireSkipperPlugin plugin;
	String output;

	@BeforeEach
	void start() throws Exception
	{
		Game.reset(BURTHORPE);
		Game.npcs.add(new NPC(13433, "Turael", new WorldPoint(2930, 3536, 0), "Talk-to", "Assignment"));
		Game.equipment.put(EquipmentInventorySlot.WEAPON, WEAPON);
		Game.inventory.add(FOOD);
		Game.inventory.add(new Item(4155, "Enchanted gem", "Check", "Activate"));
		host = new Host();
		plugin = host.plugin;
		host.start();
		// Start-up calls are dropped, so each test sees only its own.
		Game.calls.clear();
	}

	@AfterEach
	void stop() throws Exception
	{
		host.stop();
	}

	void set(String key, Object value)
	{
		// The group must match the plugin's @ConfigGroup, or the value is never read.
		host.configManager.setConfiguration("squireskipper", key, value);
	}

	void message(String text)
	{
		output = capture(() -> host.message(text));
	}

	// One game tick; what it printed is kept in output.
	String tick()
	{
		// A one-slot array because the lambda cannot assign a local variable.
		String[] acted = new String[1];
		output = capture(() -> acted[0] = host.tick());
		return acted[0];
	}

	private static String capture(Runnable action)
	{
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true));
		try
		{
			action.run();
		}
		finally
		{
			// This is restored in finally, so a failing action cannot leave System.out redirected.
			System.setOut(out);
		}
		return buffer.toString();
	}
}
