// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package net.runelite.client.ui.overlay;

import java.awt.Dimension;
import java.awt.Graphics2D;
import net.runelite.client.ui.overlay.components.PanelComponent;

public abstract class OverlayPanel
{
	protected final PanelComponent panelComponent = new PanelComponent();
	private OverlayPosition position;
	private OverlayPriority priority;

	protected void setPosition(OverlayPosition position)
	{
		this.position = position;
	}

	protected void setPriority(OverlayPriority priority)
	{
		this.priority = priority;
	}

	// Draws the panel's children, then clears them for the next frame.
	public Dimension render(Graphics2D graphics)
	{
		Dimension size = panelComponent.render(graphics);
		panelComponent.getChildren().clear();
		return size;
	}
}
