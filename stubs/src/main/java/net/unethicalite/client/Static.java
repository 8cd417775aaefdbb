// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static
{
	private static final Client CLIENT = new Client();

	public static Client getClient()
	{
		return CLIENT;
	}
}
