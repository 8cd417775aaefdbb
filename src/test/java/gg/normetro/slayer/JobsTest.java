package gg.normetro.slayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gg.normetro.slayer.model.SlayerMonster;
import gg.normetro.slayer.overlay.SkipperOverlay;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.List;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import org.junit.jupiter.api.Test;
import squire.skipper.tasks.TaskMaster;
import standin.Game;
import standin.Host;

// One test a job, through the plugin as the stand-in client builds and starts it.
class JobsTest extends StandInTest
{
	/**
	 * These are in the assignment form the plugin parses; the number becomes the skip count, here
	 * 45.
	 */
	static final String LIZARDS = "You're assigned to kill Lizards; only 45 more to go.";
	static final String COWS = "You're assigned to kill Cows; only 20 more to go.";
	/**
	 * These are the lizard task's supplies; with either one missing, the plugin flags the
	 * inventory.
	 */
	static final Item ICE_COOLER = new Item(6696, "Ice cooler", "Use");
	static final Item WATERSKIN = new Item(1823, "Waterskin(4)", "Drink");

	@Test
	void startsAndStops() throws Exception
	{
		assertTrue(plugin.isActive());
		assertEquals(14, plugin.getManager().getTasks().size());
		assertEquals(1, host.overlayManager.getOverlays().size());
		assertEquals(WEAPON.getId(), plugin.getStartingWeaponId());

		host.stop();
		assertFalse(plugin.isActive());
		assertTrue(host.overlayManager.getOverlays().isEmpty());
		// At health 1 eating would act, so a null tick shows the stopped plugin runs no task at
		// all.
		Game.health = 1;
		assertNull(tick());
		assertTrue(Game.calls.isEmpty());

		// Restarting with the weapon slot empty proves that start-up does not need a wielded
		// weapon.
		Game.equipment.clear();
		host = new Host();
		plugin = host.plugin;
		host.start();
		assertTrue(plugin.isActive(), "starts with no weapon wielded");
	}

	@Test
	void followsTheTaskFromGameMessages()
	{
		// The colour tags are stripped before the name is matched.
		message("You're assigned to kill <col=ff0000>Lizards</col>; only 45 more to go.");
		assertEquals(SlayerMonster.LIZARDS, plugin.getCurrentTask());
		assertEquals(45, plugin.getSkipCount());
		assertFalse(plugin.isCompleted());

		// A lower-case monster name still maps to its entry.
		message("You're assigned to kill cave slime; only 12 more to go.");
		assertEquals(SlayerMonster.CAVE_SLIME, plugin.getCurrentTask());
		assertEquals(12, plugin.getSkipCount());
	}

	@Test
	void checksTheTaskWithTheGem()
	{
		Game.equipment.clear();
		// The streak varbit is read into the task count.
		Game.varbits.put(STREAK_VARBIT, 12);
		assertEquals("Checking for Task", tick());
		assertEquals(List.of("interact(\"Enchanted gem\", \"\")"), Game.calls);
		assertEquals(12, plugin.getTaskCount());

		message(COWS);
		Game.calls.clear();
		// Once a task is known, the gem is not checked again.
		tick();
		assertTrue(Game.calls.isEmpty());
	}

	@Test
	void getNewTaskStopsAtAStreakEndingInNine()
	{
		// At 18 the plugin keeps going; only a streak ending in nine stops it.
		Game.varbits.put(STREAK_VARBIT, 18);
		tick();
		assertTrue(plugin.isActive());

		Game.varbits.put(STREAK_VARBIT, 19);
		tick();
		assertFalse(plugin.isActive());
	}

	@Test
	void walksToTheTaskMaster()
	{
		// With no master NPC in view, the walk goes to the TaskMaster point.
		Game.npcs.clear();
		Game.player.location = new WorldPoint(3222, 3218, 0);
		assertEquals("Traversing to Turael", tick());
		assertEquals(List.of("walkTo((2930, 3536, 0))"), Game.calls);

		// While already walking, the tick issues no second walk.
		Game.walking = true;
		Game.calls.clear();
		assertNull(tick());
		assertTrue(Game.calls.isEmpty());
	}

	@Test
	void travelsToAndAttacksTheTaskMonster()
	{
		message(COWS);
		Game.inventory.add(new Item(8008, "Lumbridge teleport", "Break"));
		assertEquals("Attacking", tick());
		assertTrue(Game.calls.isEmpty(), "the teleport's action is a hidden string, so nothing is used");

		Game.player.location = new WorldPoint(3240, 3300, 0);
		assertEquals("Attacking", tick());
		assertEquals(List.of("walkTo((3260, 3270, 0))"), Game.calls);

		// The cow is two tiles away, so it is attacked in place rather than walked to.
		Game.npcs.add(new NPC(2790, "Cow", new WorldPoint(3262, 3272, 0), "Attack"));
		Game.player.location = new WorldPoint(3258, 3268, 0);
		Game.equipment.put(EquipmentInventorySlot.WEAPON, new Item(841, "Shortbow", "Remove"));
		Game.calls.clear();
		assertEquals("Attacking", tick());
		assertEquals(List.of("interact(\"Cow\", null)"), Game.calls, "no scimitar to swap to: attacks with the bow");
		// The task built directly, given the same starting weapon id, behaves the same way.
		plugin.setWeaponID(WEAPON.getId());
		Game.calls.clear();
		assertTrue(new gg.normetro.slayer.tasks.AttackTask(plugin, plugin.getConfig()).run());
		assertEquals(List.of("interact(\"Cow\", null)"), Game.calls, "and so does its twin");

		// With the starting weapon in the inventory, it is wielded first and the attack waits.
		Game.inventory.add(WEAPON);
		Game.calls.clear();
		assertEquals("Attacking", tick());
		assertEquals(List.of("interact(\"Iron scimitar\", null)"), Game.calls);

		// Once the weapon is wielded, the attack goes ahead.
		Game.equipment.put(EquipmentInventorySlot.WEAPON, WEAPON);
		Game.calls.clear();
		assertEquals("Attacking", tick());
		assertEquals(List.of("interact(\"Cow\", null)"), Game.calls);
		assertEquals(SlayerMonster.COWS, plugin.getCurrentTask());
	}

	@Test
	void killingBlowOnLizardsFindsNoneByItsHiddenAction()
	{
		message(LIZARDS);
		Game.inventory.add(ICE_COOLER);
		Game.inventory.add(WATERSKIN);
		// A ratio of 1 in a scale of 30 on 40 maximum health leaves about 1.3 health, so the
		// killing blow is due.
		NPC lizard = new NPC(459, "Lizard", new WorldPoint(2932, 3535, 0), "Attack");
		lizard.maxHealth = 40;
		lizard.healthRatio = 1;
		lizard.healthScale = 30;
		// Player and lizard are interacting with each other, as they do in a fight.
		lizard.interacting = Game.player;
		Game.player.interacting = lizard;
		Game.npcs.add(lizard);

		assertNull(tick());
		assertTrue(Game.calls.isEmpty());
		assertFalse(output.contains("[warn]"), output);
	}

	@Test
	void eats()
	{
		// Health 4 is under the default eat level of 5.
		Game.health = 4;
		assertEquals("Eating", tick());
		assertEquals(List.of("interact(\"Lobster\", \"\")"), Game.calls);
	}

	@Test
	void antiPoisonFailsOnItsHiddenName()
	{
		Game.poisoned = true;
		Game.inventory.add(new Item(2446, "Antipoison(4)", "Drink"));
		// The task loop catches the exception and logs it; the tick goes on to the next task.
		tick();
		assertTrue(output.contains("[warn] Drinking Anti Poison failed: java.lang.NullPointerException"), output);
		assertTrue(Game.calls.isEmpty());
	}

	@Test
	void staminaLooksForThePotionOnlyWhenRunEnergyIsLow()
	{
		set("sipStam", true);
		Game.inventory.add(new Item(12625, "Stamina potion(4)", "Drink"));
		// At 50 run energy the potion is not looked for, so nothing can fail.
		Game.runEnergy = 50;
		Game.staminaBoosted = true;
		tick();
		assertFalse(output.contains("Drinking Stamina failed"), output);

		Game.runEnergy = 10;
		tick();
		assertTrue(output.contains("[warn] Drinking Stamina failed: java.lang.NullPointerException"), output);
	}

	@Test
	void drinksFromTheHousePool()
	{
		Game.inHouse = true;
		// Health 9 is above the eat level, so the pool acts rather than food.
		Game.health = 9;
		assertEquals("Restoring from pool", tick());
		assertEquals(List.of("House.drinkFromPool()"), Game.calls);
	}

	@Test
	void bossTaskDialogFailsOnItsHiddenText()
	{
		Game.dialogText = "Turael: Your new task is to kill a boss.";
		tick();
		assertTrue(output.contains("[warn] Fix Boss Task Thing failed: java.lang.NullPointerException"), output);
		assertTrue(output.contains("[warn] Getting New Task failed: java.lang.NullPointerException"), output);
		// Both failures are caught, so the plugin keeps running.
		assertTrue(plugin.isActive());
	}

	@Test
	void huntsTheWantedTaskAtTheChosenMaster()
	{
		set("huntTask", true);
		set("huntTaskName", "Lizards");
		set("taskMaster", TaskMaster.SPRIA);
		assertEquals("Getting Hunting Task", tick());
		assertEquals(List.of("walkTo((3092, 3267, 0))"), Game.calls);

		// The hunting handler fails, yet the next tick still finds the wanted task and stops.
		message(LIZARDS);
		assertTrue(output.contains("[warn] onChatMessage of HuntingTask failed: java.lang.NullPointerException"), output);
		assertEquals("Getting Hunting Task", tick());
		assertFalse(plugin.isActive());

		// After the stop, the handler is off the event bus, so nothing is printed.
		message(LIZARDS);
		assertEquals("", output);
	}

	@Test
	void stopsOnDeath()
	{
		Game.player.dead = true;
		assertEquals("Died", tick());
		assertFalse(plugin.isActive());
		assertTrue(output.contains("died"), output);
	}

	@Test
	void flagsMissingSupplies()
	{
		message(LIZARDS);
		Game.inventory.add(ICE_COOLER);
		Game.inventory.add(WATERSKIN);
		tick();
		assertFalse(plugin.isFlagged());

		Game.inventory.remove(ICE_COOLER);
		tick();
		assertTrue(plugin.isFlagged());
	}

	@Test
	void banksForTheTaskSupplies()
	{
		message(LIZARDS);
		assertEquals("Banking", tick());
		assertTrue(plugin.isFlagged());
		assertEquals(List.of("walkTo(WARRIORS_GUILD_BANK)"), Game.calls);

		// Standing at this tile, the plugin opens the bank instead of walking.
		Game.player.location = new WorldPoint(2845, 3540, 0);
		Game.calls.clear();
		tick();
		assertEquals(List.of("Bank.open()"), Game.calls);

		Game.bankOpen = true;
		Game.bank.add(WATERSKIN);
		Game.bank.add(ICE_COOLER);
		Game.calls.clear();
		tick();
		// Only one withdrawal happens per tick; the waterskins come first, 25 of them.
		assertEquals(List.of("Bank.withdraw(\"Waterskin(4)\", 25, ITEM)"), Game.calls);

		Game.inventory.add(WATERSKIN);
		Game.inventory.add(ICE_COOLER);
		tick();
		assertFalse(plugin.isFlagged());
	}

	@Test
	void overlayShowsTheTaskAndFlagUnlessPaintIsDisabled()
	{
		Graphics2D graphics = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB).createGraphics();
		SkipperOverlay overlay = (SkipperOverlay) host.overlayManager.getOverlays().get(0);
		int lineHeight = graphics.getFontMetrics().getHeight();
		int withoutTask = overlay.render(graphics).height;
		message(COWS);
		// A known task adds two lines to the overlay.
		assertEquals(withoutTask + 2 * lineHeight, overlay.render(graphics).height);

		plugin.setPaintDisabled(true);
		assertNull(overlay.render(graphics));
	}

	@Test
	void settingsAnswerWhatWasSetElseTheirDefaults()
	{
		SquireSkipperConfig config = plugin.getConfig();
		assertEquals(379, config.foodID());
		assertEquals(TaskMaster.TURAEL, config.taskMaster());
		assertFalse(config.huntTask());

		set("foodID", 385);
		assertEquals(385, config.foodID());
		assertEquals(5, config.eatHP());
	}

	@Test
	void stringHelpersDropTrailingCharacters()
	{
		assertEquals("Lizard", SquireSkipperPlugin.stripLastChar("Lizards"));
		// This drops the last 5 characters, " bugs".
		assertEquals("Cave", SquireSkipperPlugin.stripSuffix("Cave bugs", 5));
		assertEquals("Lizard", SquireSkipperPlugin.removeLastChar("Lizards"));
		assertEquals("Cave", SquireSkipperPlugin.removeLastChars("Cave bugs", 5));
	}
}
