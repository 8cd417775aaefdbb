package squire.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Traversing to Turael", blocking = true)
public class TraverseToTuraelTask extends Task
{
	private final SquireSkipperConfig config;
	private final SquireSkipperPlugin plugin;

	@Inject
	public TraverseToTuraelTask(SquireSkipperPlugin plugin, SquireSkipperConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (plugin.isFlagged())
		{
			return ints[0] != 0;
		}
		else if (Movement.shouldWalk() == (ints[0] != 0))
		{
			return ints[0] != 0;
		}
		else if (plugin.getCurrentTask() == null)
		{
			if (NPCs.getNearest(ints[2]) == null)
			{
				Movement.walkTo(new WorldPoint(ints[3], ints[4], ints[0]));
				return true;
			}
		}

		return false;
	}

	private static int[] ints;

	private static void initIntConstants()
	{
		ints = new int[5];
		ints[0] = 0;
		ints[1] = 1;
		ints[2] = 16251 & ~2818;
		ints[3] = 20467 & ~17537;
		ints[4] = 3536;
	}

	static
	{
		initIntConstants();
	}
}
