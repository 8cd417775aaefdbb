// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package gg.normetro.client.plugins.fw;

public abstract class Task
{
	private int sleepTicks;

	// True when the task acted this tick.
	public abstract boolean run();

	// Lets that many ticks pass before the task runs again.
	protected void sleep(int ticks)
	{
		sleepTicks = ticks;
	}

	boolean isSleeping()
	{
		if (sleepTicks <= 0)
		{
			return false;
		}
		sleepTicks--;
		return true;
	}
}
