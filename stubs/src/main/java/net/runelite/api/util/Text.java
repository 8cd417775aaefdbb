// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package net.runelite.api.util;

public class Text
{
	// Drops the markup tags (<col=ff0000>, <br>, ...) from a chat line.
	public static String removeTags(String text)
	{
		return text.replaceAll("<[^>]*>", "");
	}
}
