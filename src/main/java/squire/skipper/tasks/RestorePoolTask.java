package squire.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import net.runelite.api.Client;
import net.unethicalite.api.game.House;

@TaskDesc(name = "Restoring from pool", priority = Integer.MAX_VALUE, blocking = true)
public class RestorePoolTask extends Task
{
	private final Client client;

	@Inject
	public RestorePoolTask(Client client)
	{
		this.client = client;
	}

	@Override
	public boolean run()
	{
		if (House.isInside() == (ints[0] != 0))
		{
			return false;
		}
		else if (House.isPoolDrinkUseful() == (ints[0] != 0))
		{
			return false;
		}

		return House.drinkFromPool();
	}

	private static int[] ints;

	private static void initIntConstants()
	{
		ints = new int[1];
		ints[0] = 0;
	}

	static
	{
		initIntConstants();
	}
}
