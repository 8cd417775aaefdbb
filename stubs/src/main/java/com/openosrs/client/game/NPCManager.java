// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package com.openosrs.client.game;

import standin.Game;

public class NPCManager
{
	// The NPC's full health, or null when no such NPC is known.
	public Integer getHealth(int id)
	{
		return Game.npcs.stream().filter(npc -> npc.getId() == id).map(npc -> npc.maxHealth).findFirst().orElse(null);
	}
}
