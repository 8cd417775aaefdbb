// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package net.runelite.client.config;

public interface Config
{
}
