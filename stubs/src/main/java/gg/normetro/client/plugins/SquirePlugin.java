// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package gg.normetro.client.plugins;

import com.google.inject.Inject;
import com.google.inject.Injector;
import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;
import java.util.ArrayList;
import java.util.List;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.Plugin;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

// The client's base for plugins that run as a list of tasks, one pass a game tick.
public abstract class SquirePlugin extends Plugin
{
	private final TaskManager manager = new TaskManager();
	@Inject
	private Injector injector;
	@Inject
	private EventBus eventBus;
	private boolean active;
	private boolean paintDisabled;

	protected abstract Class<?>[] tasks();

	protected abstract void onStart();

	protected abstract void onStop();

	@Override
	public void startUp()
	{
		List<Task> tasks = new ArrayList<>();
		for (Class<?> type : tasks())
		{
			tasks.add((Task) injector.getInstance(type));
		}
		manager.setTasks(tasks);
		eventBus.register(this);
		for (Task task : manager.getTasks())
		{
			if (TaskManager.descriptor(task).register())
			{
				eventBus.register(task);
			}
		}
		active = true;
		onStart();
	}

	@Override
	public void shutDown()
	{
		if (!active)
		{
			return;
		}
		active = false;
		onStop();
		eventBus.unregister(this);
		manager.getTasks().forEach(eventBus::unregister);
	}

	// One game tick; returns the name of the last task that acted, if any.
	public String tick()
	{
		return manager.tick(this::isActive);
	}

	public void forceStop()
	{
		shutDown();
	}

	public TaskManager getManager()
	{
		return manager;
	}

	public boolean isActive()
	{
		return active;
	}

	public boolean isBusy()
	{
		return Players.getLocal().getInteracting() != null || Movement.isWalking();
	}

	public boolean isPaintDisabled()
	{
		return paintDisabled;
	}

	public void setPaintDisabled(boolean paintDisabled)
	{
		this.paintDisabled = paintDisabled;
	}
}
