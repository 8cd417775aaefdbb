package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.slayer.model.SlayerMonster;
import java.util.List;
import java.util.stream.Collectors;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;
import standin.Game;

// The rules the jobs rest on.
class RulesTest extends StandInTest
{
	@Test
	void streakStopsOnlyWhenItsLastDigitIsNine()
	{
		for (int streak : new int[]{9, 19, 129})
		{
			// 129 counts, since only the last digit matters.
			assertTrue(plugin.endsInNine(streak), "streak " + streak);
		}
		for (int streak : new int[]{0, 5, 10, 15, 393})
		{
			assertFalse(plugin.endsInNine(streak), "streak " + streak);
		}
	}

	@Test
	void taskNoneOfTheMastersListClearsTheTask()
	{
		message(JobsTest.LIZARDS);
		// Goats are on no master's list, so the task is cleared and marked for skipping.
		message("You're assigned to kill Goats; only 5 more to go.");
		assertNull(plugin.getCurrentTask());
		assertTrue(plugin.isCompleted());
		assertTrue(plugin.isSkipping());
		assertEquals(0, plugin.getSkipCount());
		assertNull(SlayerMonster.forName("Goats"));
	}

	@Test
	void tasksRunByPriorityAndABlockingOneEndsTheTick()
	{
		// This is the order after sorting by priority, which the tick follows.
		List<String> order = plugin.getManager().getTasks().stream()
			.map(task -> TaskManager.descriptor(task).name())
			.collect(Collectors.toList());
		assertEquals(List.of("Checking for Task", "Restoring from pool", "Getting Hunting Task", "Fix Boss Task Thing",
			"Eating", "Checking Supplies", "Getting New Task", "Died", "Banking", "Attacking", "Killing Blow",
			"Drinking Anti Poison", "Drinking Stamina", "Traversing to Turael"), order);

		// Away from the master, hungry: eating blocks the walk.
		Game.npcs.clear();
		Game.player.location = new WorldPoint(3222, 3218, 0);
		Game.health = 4;
		assertEquals("Eating", tick());
		assertEquals(List.of("interact(\"Lobster\", \"\")"), Game.calls);

		// The check task fails on its hidden string, and the tick goes on to the walk.
		Game.health = 10;
		Game.calls.clear();
		assertEquals("Traversing to Turael", tick());
		assertTrue(output.contains("[warn] Checking for Task failed"), output);
		assertEquals(List.of("walkTo((2930, 3536, 0))"), Game.calls);
		// The current task stays as the last one to act.
		assertEquals("Traversing to Turael", plugin.getManager().getCurrentTask());
	}

}
