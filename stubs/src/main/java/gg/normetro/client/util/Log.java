// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package gg.normetro.client.util;

public class Log
{
	public static void info(String message)
	{
		System.out.println("[info] " + message);
	}
}
