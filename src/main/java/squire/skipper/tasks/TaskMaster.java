package squire.skipper.tasks;

import net.runelite.api.coords.WorldPoint;

public enum TaskMaster
{
	TURAEL(new WorldPoint(2930, 3536, 0)),
	SPRIA(new WorldPoint(3092, 3267, 0)),
	MAZCHNA(new WorldPoint(3510, 3507, 0)),
	VANNAKA(new WorldPoint(3145, 9914, 0)),
	CHAELDAR(new WorldPoint(2444, 4431, 0)),
	KONAR(new WorldPoint(1308, 3786, 0)),
	NIEVE(new WorldPoint(2432, 3423, 0)),
	/**
	 * Duradel stands on plane 1, so from any plane-0 tile distanceTo gives Integer.MAX_VALUE.
	 */
	DURADEL(new WorldPoint(2869, 2982, 1)),
	KRYSTILIA(new WorldPoint(3109, 3514, 0));

	private final WorldPoint location;

	TaskMaster(WorldPoint location)
	{
		this.location = location;
	}

	public WorldPoint getLocation()
	{
		return location;
	}
}
