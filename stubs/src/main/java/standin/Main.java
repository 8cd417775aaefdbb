// Stand-in for the game client, which is not to be had here: its main. It starts the plugin in a
// plain starting game, posts each line of standard input as a game message followed by one game
// tick, prints the task that acted and the game calls of that tick, then draws the overlay into a
// PNG and stops the plugin.
package standin;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import javax.imageio.ImageIO;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.coords.WorldPoint;
import net.runelite.client.ui.overlay.OverlayPanel;

public class Main
{
	public static void main(String[] args) throws Exception
	{
		// Beside the task master in Burthorpe, a weapon wielded, food and an enchanted gem at hand.
		Game.reset(new WorldPoint(2931, 3535, 0));
		Game.npcs.add(new NPC(13433, "Turael", new WorldPoint(2930, 3536, 0), "Talk-to", "Assignment", "Trade", "Rewards"));
		Game.equipment.put(EquipmentInventorySlot.WEAPON, new Item(1323, "Iron scimitar", "Remove"));
		for (int i = 0; i < 5; i++)
		{
			Game.inventory.add(new Item(379, "Lobster", "Eat", "Drop"));
		}
		Game.inventory.add(new Item(4155, "Enchanted gem", "Check", "Activate", "Log", "Drop"));

		Host host = new Host();
		host.start();
		print("start", null);

		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		int tick = 0;
		for (String line; (line = in.readLine()) != null; )
		{
			host.message(line);
			print("tick " + ++tick, host.tick());
		}

		BufferedImage image = new BufferedImage(300, 220, BufferedImage.TYPE_INT_RGB);
		Graphics2D graphics = image.createGraphics();
		for (OverlayPanel overlay : host.overlayManager.getOverlays())
		{
			overlay.render(graphics);
		}
		graphics.dispose();
		File png = new File("target", "overlay.png");
		png.getParentFile().mkdirs();
		ImageIO.write(image, "png", png);
		System.out.println("overlay: " + png.getAbsolutePath());
		host.stop();
		System.out.println("stopped");
	}

	private static void print(String when, String acted)
	{
		System.out.println(when + ": " + (acted == null ? "no task acted" : acted) + (Game.calls.isEmpty() ? "" : " -> " + Game.calls));
		Game.calls.clear();
	}
}
