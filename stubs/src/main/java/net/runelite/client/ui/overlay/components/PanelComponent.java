// Stand-in for the game client, which is not to be had here: only what the plugin calls.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

// Draws its title and lines as text, one a row.
public class PanelComponent
{
	private final List<Object> children = new ArrayList<>();
	private Dimension preferredSize = new Dimension(129, 0);

	public List<Object> getChildren()
	{
		return children;
	}

	public void setPreferredSize(Dimension preferredSize)
	{
		this.preferredSize = preferredSize;
	}

	/**
	 * No background is drawn, unlike RuneLite's panel.
	 */
	public Dimension render(Graphics2D graphics)
	{
		int lineHeight = graphics.getFontMetrics().getHeight();
		int y = 0;
		for (Object child : children)
		{
			y += lineHeight;
			graphics.setColor(child instanceof TitleComponent ? ((TitleComponent) child).getColor() : Color.WHITE);
			graphics.drawString(child.toString(), 4, y);
		}
		return new Dimension(preferredSize.width, y + 4);
	}
}
