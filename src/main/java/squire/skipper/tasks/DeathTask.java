package squire.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.slayer.SquireSkipperPlugin;

import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Died", blocking = true)
public class DeathTask extends Task
{
	private final SquireSkipperPlugin plugin;

	@Inject
	public DeathTask(SquireSkipperPlugin plugin)
	{
		this.plugin = plugin;
	}

	@Override
	public boolean run()
	{
		// Returns false while the player is alive. On death it stops the plugin and returns true.
		if (!Players.getLocal().isDead())
		{
			return false;
		}

		Log.info("The player has died, stopping");
		plugin.forceStop();
		return true;
	}
}
