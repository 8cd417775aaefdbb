package squire.skipper.tasks;

import com.google.inject.Inject;
import com.openosrs.client.game.NPCManager;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;
import gg.normetro.slayer.model.SlayerMonster;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;

import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Killing Blow", blocking = true)
public class KillingBlowTask extends Task
{
	private final SquireSkipperPlugin plugin;
	private final NPCManager npcManager;

	@Inject
	public KillingBlowTask(SquireSkipperPlugin plugin, NPCManager npcManager)
	{
		this.plugin = plugin;
		this.npcManager = npcManager;
	}

	@Override
	public boolean run()
	{
		if (Players.getLocal().getInteracting() == null)
		{
			return false;
		}
		else if (plugin.getCurrentTask() != SlayerMonster.LIZARDS)
		{
			return false;
		}


		List<NPC> lizards = NPCs.getAll(npc -> npc.getInteracting() == Players.getLocal() && npc.hasAction(strings[0]) && npc.getWorldLocation().distanceTo(Players.getLocal()) <= 4);
		Item iceCooler = Inventory.getFirst(6696);
		if (!lizards.isEmpty())
		{
			for (NPC lizard : lizards)
			{
				final int health = estimateHealth(lizard);
				if (health > -1 && health <= 1)
				{
					System.out.println(health);
					if (iceCooler != null && Players.getLocal().getInteracting() == lizard)
					{
						iceCooler.useOn(lizard);
						sleep(4);
						return true;
					}
				}
			}
		}
		return false;
	}

	// Current health from the health bar ratio and the known max health, or -1 when unknown
	private int estimateHealth(NPC npc)
	{
		if (npc == null || npc.getName() == null) return -1;
		final int healthScale = npc.getHealthScale();
		final int healthRatio = npc.getHealthRatio();
		final Integer maxHealth = npcManager.getHealth(npc.getId());
		if (healthRatio < 0 || healthScale <= 0 || maxHealth == null)
		{
			return -1;
		}
		return (int)(maxHealth * healthRatio / (float)healthScale + .5f);
	}


	private static String[] strings;
	private static int[] ints;

	private static void initIntConstants()
	{
		ints = new int[5];
		ints[0] = 0;
		ints[1] = 1;
		ints[2] = 6696;
		ints[3] = -1;
		ints[4] = 4;
	}

	static
	{
		initIntConstants();
		initStringTable();
	}

	private static void initStringTable()
	{
		strings = new String[ints[1]];
		strings[ints[0]] = decodeXor("", "");
	}

	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int j = ints[0];
		for (char c : encoded.toCharArray())
		{
			sb.append((char) (c ^ keyChars[j++ % keyChars.length]));
		}
		return String.valueOf(sb);
	}
}
