package gg.normetro.slayer.tasks;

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

@TaskDesc(
        name = "Killing Blow",
        blocking = true
)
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

    public boolean run()
    {
        if (Players.getLocal().getInteracting() == null)
        {
            return false;
        }

        if (plugin.getCurrentTask() != SlayerMonster.LIZARDS)
        {
            return false;
        }

        List<NPC> npcs = NPCs.getAll((npc) -> {
            return npc.getInteracting() == Players.getLocal() && npc.hasAction(stringConstants[intConstants[0]]) && npc.getWorldLocation().distanceTo(Players.getLocal()) <= intConstants[4];
        });

        Item iceCooler = Inventory.getFirst(intConstants[2]);
        if (npcs.isEmpty())
        {
            return false;
        }
        for (NPC lizard : npcs)
        {
            int health = calculateHealth(lizard);
            if (health > intConstants[3] && health <= intConstants[1])
            {
                System.out.println(health);
                if (isNotNull(iceCooler) && Players.getLocal().getInteracting() == lizard)
                {
                    iceCooler.useOn(lizard);
                    sleep(intConstants[4]);
                    return true;
                }

            }
        }
        return false;
    }

    // Returns -1 when the health of the NPC can't be determined
    private int calculateHealth(NPC target)
    {
        if (target == null || target.getName() == null)
        {
            return intConstants[3];
        }

        final int healthScale = target.getHealthScale();
        final int healthRatio = target.getHealthRatio();
        final Integer maxHealth = npcManager.getHealth(target.getId());

        if (healthRatio < 0 || healthScale <= 0 || maxHealth == null)
        {
            return intConstants[3];
        }

        return (int) ((maxHealth * healthRatio / (float) healthScale) + 0.5f);
    }

    private static String xorDecode(String s, String k)
    {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keys = k.toCharArray();
        int ki = 0;
        for (char c : s.toCharArray())
        {
            sb.append((char) (c ^ keys[ki % keys.length]));
            ki++;
        }
        return sb.toString();
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    private static boolean isNotNull(Object obj)
    {
        return obj != null;
    }

    private static void initIntConstants()
    {
        intConstants = new int[5];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 6696;
        intConstants[3] = -1;
        intConstants[4] = 4;
    }

    private static void initStrings()
    {
        stringConstants = new String[intConstants[1]];
        stringConstants[intConstants[0]] = xorDecode("", "");
    }

    static
    {
        initIntConstants();
        initStrings();
    }
}
