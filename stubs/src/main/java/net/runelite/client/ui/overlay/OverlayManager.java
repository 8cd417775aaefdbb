// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package net.runelite.client.ui.overlay;

import java.util.ArrayList;
import java.util.List;

public class OverlayManager
{
	private final List<OverlayPanel> overlays = new ArrayList<>();

	public void add(OverlayPanel overlay)
	{
		overlays.add(overlay);
	}

	public void remove(OverlayPanel overlay)
	{
		overlays.remove(overlay);
	}

	public List<OverlayPanel> getOverlays()
	{
		return overlays;
	}
}
