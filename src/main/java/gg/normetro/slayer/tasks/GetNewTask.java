package gg.normetro.slayer.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;
import gg.normetro.slayer.model.SlayerMonster;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Getting New Task"
)
public class GetNewTask extends Task
{
    private final SquireSkipperConfig config;

    private final SquireSkipperPlugin plugin;

    @Inject
    public GetNewTask(SquireSkipperPlugin plugin, SquireSkipperConfig config)
    {
        this.plugin = plugin;
        this.config = config;
    }

    public boolean run()
    {
        if (plugin.checkStreak(plugin.getCurrentStreak()))
            plugin.forceStop();

        if (plugin.isNeedSupplies())
        {
            return false;
        }

        if (Dialog.isOpen() && Dialog.getText().contains(stringConstants[intConstants[0]]))
        {
            plugin.setNeedNewTask(false);
            Movement.setDestination(Players.getLocal().getWorldLocation());
            return true;
        }

        SlayerMonster task = plugin.getCurrentTask();
        if (task != null && !plugin.isNeedNewTask())
        {
            return false;
        }
        checkSupplies();
        plugin.checkStreak(plugin.getCurrentStreak());
        NPC nearest = NPCs.getNearest(401);
        if (nearest != null)
        {
            nearest.interact(stringConstants[intConstants[1]]);
            return true;
        }
        return false;
    }

    public void checkSupplies()
    {
        if (config.gamesNecklace())
        {
            if (!Inventory.contains((item) -> {
                return item.getName().contains(stringConstants[intConstants[11]]);
            }))
            {
                System.out.println(stringConstants[intConstants[3]]);
                plugin.setNeedSupplies(true);
            }
        }
        if (config.antiPoison())
        {
            if (!Inventory.contains((item) -> {
                return item.getName().contains(stringConstants[intConstants[10]]);
            }))
            {
                System.out.println(stringConstants[intConstants[4]]);
                plugin.setNeedSupplies(true);
            }
        }
        if (!Inventory.contains(config.foodID()))
        {
            System.out.println(stringConstants[intConstants[5]]);
            plugin.setNeedSupplies(true);
        }
        if (config.sipStam())
        {
            if (!Inventory.contains((item) -> {
                return item.getName().contains(stringConstants[intConstants[9]]);
            }))
            {
                System.out.println(stringConstants[intConstants[6]]);
                plugin.setNeedSupplies(true);
            }
        }
        if (config.slayerRing())
        {
            if (!Inventory.contains((item) -> {
                return item.getName().contains(stringConstants[intConstants[8]]);
            }))
            {
                System.out.println(stringConstants[intConstants[7]]);
                plugin.setNeedSupplies(true);
            }
        }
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

    private static String decryptCipher(String input, String key)
    {
        try
        {
            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKey k = new SecretKeySpec(digestOfPassword, "");
            Cipher decipher = Cipher.getInstance("");
            decipher.init(2, k);
            byte[] plainText = decipher.doFinal(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)));
            return new String(plainText, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    private static String decryptDes(String input, String key)
    {
        try
        {

            byte[] message = Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8));

            MessageDigest md = MessageDigest.getInstance("");
            byte[] digestOfPassword = md.digest(key.getBytes(StandardCharsets.UTF_8));
            byte[] keyBytes = Arrays.copyOf(digestOfPassword, 8);

            SecretKey key1 = new SecretKeySpec(keyBytes, "DES");
            Cipher decipher = Cipher.getInstance("DES");
            decipher.init(2, key1);

            byte[] plainText = decipher.doFinal(message);

            return new String(plainText, "UTF-8");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    static
    {
        initIntConstants();
        initStrings();
    }

    private static int[] intConstants;
    private static String[] stringConstants;

    private static void initIntConstants()
    {
        intConstants = new int[13];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 401;
        intConstants[3] = 2;
        intConstants[4] = 3;
        intConstants[5] = 4;
        intConstants[6] = 5;
        intConstants[7] = 6;
        intConstants[8] = 7;
        intConstants[9] = 8;
        intConstants[10] = 9;
        intConstants[11] = 10;
        intConstants[12] = 11;
    }

    private static void initStrings()
    {
        stringConstants = new String[intConstants[12]];
        stringConstants[intConstants[0]] = decryptDes("", "");
        stringConstants[intConstants[1]] = xorDecode("", "");
        stringConstants[intConstants[3]] = xorDecode("", "");
        stringConstants[intConstants[4]] = decryptDes("", "");
        stringConstants[intConstants[5]] = decryptDes("", "");
        stringConstants[intConstants[6]] = decryptCipher("", "");
        stringConstants[intConstants[7]] = decryptCipher("", "");
        stringConstants[intConstants[8]] = xorDecode("", "");
        stringConstants[intConstants[9]] = decryptCipher("", "");
        stringConstants[intConstants[10]] = decryptDes("", "");
        stringConstants[intConstants[11]] = decryptDes("", "");
    }
}
