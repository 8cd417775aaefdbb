// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package net.runelite.api;

public enum ChatMessageType
{
	GAMEMESSAGE,
	SPAM
}
