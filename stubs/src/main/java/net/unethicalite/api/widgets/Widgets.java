// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.WidgetInfo;
import standin.Game;

public class Widgets
{
	// The widget when it is on screen, else null.
	public static Object get(WidgetInfo info)
	{
		// Gives the WidgetInfo itself, unlike the library, which returns a Widget.
		return Game.widgets.contains(info) ? info : null;
	}
}
