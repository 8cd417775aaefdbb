package gg.normetro.slayer;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

import squire.skipper.tasks.TaskMaster;

/**
 * Values are saved under this group and each keyName. Renaming either one makes values users
 * already saved stop applying.
 */
@ConfigGroup("squireskipper")
public interface SquireSkipperConfig extends Config
{
	/**
	 * The position values 0 to 9 set the order in which the settings are listed.
	 */
	@ConfigItem(
			keyName = "foodID",
			name = "Food ID",
			description = "The item id of the food to eat and to take from the bank",
			position = 0
	)
	default int foodID()
	{
		return 379;
	}

	@ConfigItem(
			keyName = "foodAmount",
			name = "Food amount",
			description = "How many of the food to take from the bank",
			position = 1
	)
	default int foodAmount()
	{
		return 10;
	}

	/**
	 * The description says "at or below", so with the default of 5 the bot also eats at exactly 5
	 * HP.
	 */
	@ConfigItem(
			keyName = "eatHP",
			name = "Eat at HP",
			description = "Eat when health is at or below this",
			position = 2
	)
	default int eatHP()
	{
		return 5;
	}

	@ConfigItem(
			keyName = "sipStam",
			name = "Drink stamina",
			description = "Drink a stamina potion when run energy is low",
			position = 3
	)
	default boolean sipStam()
	{
		return false;
	}

	@ConfigItem(
			keyName = "antiPoison",
			name = "Antipoison",
			description = "Carry and drink antipoison when poisoned",
			position = 4
	)
	default boolean antiPoison()
	{
		return false;
	}

	@ConfigItem(
			keyName = "gamesNecklace",
			name = "Games necklace",
			description = "Carry a games necklace",
			position = 5
	)
	default boolean gamesNecklace()
	{
		return false;
	}

	@ConfigItem(
			keyName = "slayerRing",
			name = "Slayer ring",
			description = "Carry a slayer ring",
			position = 6
	)
	default boolean slayerRing()
	{
		return false;
	}

	@ConfigItem(
			keyName = "huntTask",
			name = "Hunt a task",
			description = "Get tasks from the chosen master until the wanted one comes",
			position = 7
	)
	default boolean huntTask()
	{
		return false;
	}

	/**
	 * Only the task name is set here. The master it is hunted at comes from taskMaster below.
	 */
	@ConfigItem(
			keyName = "huntTaskName",
			name = "Wanted task",
			description = "The task to stop at",
			position = 8
	)
	default String huntTaskName()
	{
		return "";
	}

	@ConfigItem(
			keyName = "taskMaster",
			name = "Task master",
			description = "The master to hunt the task at",
			position = 9
	)
	default TaskMaster taskMaster()
	{
		return TaskMaster.TURAEL;
	}
}
