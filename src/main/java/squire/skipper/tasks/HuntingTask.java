package squire.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.ChatMessageType;
import net.runelite.api.NPC;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.eventbus.Subscribe;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;

@TaskDesc( name = "Getting Hunting Task", priority = 10, register = true, blocking = true)
public class HuntingTask extends Task {
    @Override
    public boolean run() {
        if (isZero(config.huntTask() ? 1 : 0)) {
            return huntConstants[0] != 0;
        }

        if (isNotNull(plugin.getCurrentTask()) && toBool(matchesHuntTask(plugin.getCurrentTask().getName()) ? 1 : 0)) {
            Log.info(huntStrings[huntConstants[0]]);
            plugin.forceStop();
            return huntConstants[1] != 0;
        }

        if (toBool(plugin.isBusy() ? 1 : 0)) {
            return huntConstants[0] != 0;
        }

        if (isZero(plugin.isActive() ? 1 : 0)) {
            return huntConstants[0] != 0;
        }

        final TaskMaster taskMaster = config.taskMaster();
        if (isLessThan(taskMaster.getLocation().distanceTo(Players.getLocal()), huntConstants[2])) {
            final NPC master = NPCs.getNearest(npc -> npc.hasAction(huntStrings[huntConstants[7]]));
            if (isNull(master)) {
                Log.info(huntStrings[huntConstants[1]]);
                return huntConstants[0] != 0;
            }
            master.interact(huntStrings[huntConstants[3]]);
            sleep(huntConstants[3]);
            return huntConstants[1] != 0;
        }
        if (toBool(Movement.shouldWalk() ? 1 : 0)) {
            Movement.walkTo(taskMaster.getLocation());
        }

        return huntConstants[1] != 0;

    }

    // Key is the full digest of the passphrase.
    private static String decryptDigestKey(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            instance.init(huntConstants[3], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public boolean matchesHuntTask(String text) {
        final String huntTaskName = config.huntTaskName();

        if (toBool(huntTaskName.contains(huntStrings[huntConstants[4]]) ? 1 : 0)) {
            final String[] split = huntTaskName.split(huntStrings[huntConstants[2]]);
            final int length = split.length;
            int i = huntConstants[0];
            while (isLessThan(i, length)) {
                final String s = split[i];
                if (toBool(text.toLowerCase().contains(s.trim().toLowerCase()) ? 1 : 0)) {
                    return huntConstants[1] != 0;
                }
                i++;
            }
        }
        return text.toLowerCase().contains(huntTaskName.trim().toLowerCase());
    }

    // Key is the passphrase digest cut to the DES key length.
    private static String decryptDes(final String encoded, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), huntConstants[8]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(huntConstants[3], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static String decodeXor(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] charArray = key.toCharArray();
        int n = huntConstants[0];
        final char[] charArray2 = encoded.toCharArray();
        final int length = charArray2.length;
        int i = huntConstants[0];
        while (isLessThan(i, length)) {
            final char c = charArray2[i];
            sb.append((char) (c ^ charArray[n
                    % charArray.length]));
            "".length();
            ++n;
            ++i;
            "".length();
            if (-" ".length() > 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private final SquireSkipperPlugin plugin;

    private final SquireSkipperConfig config;

    @Inject
    public HuntingTask(final SquireSkipperConfig config, final SquireSkipperPlugin plugin) {
        this.config = config;
        this.plugin = plugin;
    }

    // Decrypts the string table once, when the class is loaded.
    private static void initStrings() {
        huntStrings = new String[huntConstants[8]];
        huntStrings[huntConstants[0]] = decryptDigestKey("", "");
        huntStrings[huntConstants[1]] = decryptDigestKey("", "");
        huntStrings[huntConstants[3]] = decryptDes("", "");
        huntStrings[huntConstants[4]] = decodeXor("", "");
        huntStrings[huntConstants[2]] = decodeXor("", "");
        huntStrings[huntConstants[5]] = decryptDigestKey("", "");
        huntStrings[huntConstants[6]] = decryptDigestKey("", "");
        huntStrings[huntConstants[7]] = decryptDes("", "");
    }

    @Subscribe()
    public void onChatMessage(ChatMessage e) {
        final ChatMessageType type = e.getType();
        if (isNotSame(type, ChatMessageType.GAMEMESSAGE) && isNotSame(type, ChatMessageType.SPAM)) {
            return;
        }

        final String message = Text.removeTags(e.getMessage());
        Log.info(message);

        if (toBool(message.contains(huntStrings[huntConstants[5]]) ? 1 : 0)) {
            plugin.setSkipping(huntConstants[1] != 0);
            plugin.setCompleted(huntConstants[1] != 0);
        }
        if (toBool(this.matchesHuntTask(message) ? 1 : 0)) {
            Log.info(huntStrings[huntConstants[6]]);
            plugin.forceStop();
        }
    }

    private static void initConstants() {
        huntConstants = new int[9];
        huntConstants[0] = (0x5B ^ 0x74) & ~(0xAB ^ 0x84);
        huntConstants[1] = " ".length();
        huntConstants[2] = 0x2E ^ 0x2A;
        huntConstants[3] = "  ".length();
        huntConstants[4] = "   ".length();
        huntConstants[5] = 147 + 10 - 100 + 109 ^ 118 + 20 - 16 + 41;
        huntConstants[6] = 0x46 ^ 0x40;
        huntConstants[7] = 42 + 14 - 38 + 178 ^ 180 + 0 - 90 + 105;
        huntConstants[8] = 2 ^ 0x51 ^ (0xE6 ^ 0xBD);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean toBool(final int n) {
        return n != 0;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    private static boolean isNotSame(final Object o, final Object o2) {
        return o != o2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static String[] huntStrings;

    private static int[] huntConstants;

    static {
        initConstants();
        initStrings();
    }
}
