// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package gg.normetro.client.plugins.fw;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.BooleanSupplier;

public class TaskManager
{
	private final List<Task> tasks = new ArrayList<>();
	private String currentTask;

	// Keeps the tasks ordered by priority, higher first, ties in the order given.
	public void setTasks(List<Task> given)
	{
		tasks.clear();
		tasks.addAll(given);
		tasks.sort(Comparator.comparingInt((Task task) -> -descriptor(task).priority()));
	}

	public List<Task> getTasks()
	{
		return tasks;
	}

	public String getCurrentTask()
	{
		return currentTask;
	}

	// Runs the tasks in order while the plugin is running; returns the name of the last task that acted, if any.
	public String tick(BooleanSupplier running)
	{
		String acted = null;
		for (Task task : tasks)
		{
			if (!running.getAsBoolean())
			{
				break;
			}
			if (task.isSleeping())
			{
				continue;
			}
			TaskDesc desc = descriptor(task);
			try
			{
				if (!task.run())
				{
					continue;
				}
			}
			catch (RuntimeException e)
			{
				System.out.println("[warn] " + desc.name() + " failed: " + e);
				continue;
			}
			acted = currentTask = desc.name();
			if (desc.blocking())
			{
				break;
			}
		}
		return acted;
	}

	public static TaskDesc descriptor(Task task)
	{
		return task.getClass().getAnnotation(TaskDesc.class);
	}
}
