// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.runelite.api;

public enum EquipmentInventorySlot
{
	WEAPON
}
