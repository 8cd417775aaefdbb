/*
 * Draws a low-priority panel in the bottom-left corner that shows how long the plugin has run, a
 * status line, the task manager's current task, the plugin's current task and flag, its streak,
 * the streak per hour and its task count. Its labels live in a static table that the static
 * initializers build once when the class loads. First an index table is filled, then the label
 * table (which reads those indices), then an integer table. Each render reads live values from the
 * plugin, and the hourly figure scales a count by the time since the plugin's start instant.
 */
package gg.normetro.slayer.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SkipperOverlay extends OverlayPanel
{

    /**
     * Taken from the label table in the second static block, so it depends on that table being
     * filled by the first block.
     */
    private static final String SEPARATOR_TITLE;
    /**
     * Row captions read by render through labelIndices. An entry is null if the helper that
     * produced it failed.
     */
    private static String[] labels;
    /**
     * Serves both as indices into labels and as plain numbers, such as the cipher mode and the
     * panel size. It must be filled before initLabels runs.
     */
    private static int[] labelIndices;
    private static int[] intConstants;

    static {
        // Indices come first because initLabels reads labelIndices for the array size and for
        // every slot.
        initLabelIndices();
        initLabels();
    }

    static
    {
        initIntConstants();
        // intConstants[11] is 9, so this reads labels[9], the same entry render uses for its last
        // row.
        SEPARATOR_TITLE = labels[intConstants[11]];
    }

    private final SquireSkipperPlugin plugin;
    private final TaskManager taskManager;

    @Inject
    private SkipperOverlay(SquireSkipperPlugin plugin)
    {
        this.plugin = plugin;
        // Cached once here, so render keeps using this manager even if the plugin later returns a
        // different one.
        this.taskManager = plugin.getManager();
        setPosition(OverlayPosition.BOTTOM_LEFT);
        setPriority(OverlayPriority.LOW);
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        // True only when painting is disabled. Returning null then draws no panel for this frame.
        if (isNonZero(plugin.isPaintDisabled() ? 1 : 0)) {
            return null;
        }
        // Elapsed time since the plugin's start instant, formatted for the run-time row.
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.getChildren().add(TitleComponent.builder()
                .color(ColorScheme.BRAND_ORANGE).text(labels[labelIndices[0]]).build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[labelIndices[1]]).right(Time.format(duration)).build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[labelIndices[2]]).right(labels[labelIndices[3]]).build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[labelIndices[4]]).right(taskManager.getCurrentTask()).build());
        // The task and flag rows appear only while the plugin holds a current task. getCurrentTask
        // is called again inside, so the value shown is the one read on that second call.
        if (isNotNull(plugin.getCurrentTask()))
        {
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[labelIndices[5]]).right(plugin.getCurrentTask().toString()).build());
            panelComponent.getChildren().add(LineComponent.builder()
                    .left(labels[labelIndices[6]]).right(String.valueOf(plugin.isFlagged())).build());
        }
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[labelIndices[7]]).right(String.valueOf(plugin.getStreak())).build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[labelIndices[8]]).right(String.valueOf(hourlyRate(plugin.getStreak()))).build());
        panelComponent.getChildren().add(LineComponent.builder()
                .left(labels[labelIndices[9]]).right(String.valueOf(plugin.getTaskCount())).build());

        // Fixes the panel size from entries of the index table rather than from the text it holds.
        panelComponent.setPreferredSize(new Dimension(labelIndices[10] + labelIndices[11], labelIndices[0]));
        return super.render(graphics);
    }

    /**
     * Scales count to a one-hour window as count × 3,600,000 ms ÷ elapsed ms. For example, 30
     * after 1,800,000 ms gives 60. The result is truncated to int before widening to long.
     */
    public long hourlyRate(int count)
    {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        // True when the elapsed time is not zero. A zero duration returns 0 instead of dividing by
        // zero milliseconds.
        if (isZero(duration.isZero() ? 1 : 0)) {
            return (int) ((double) count * Duration.ofHours(1L).toMillis() / duration.toMillis());
        }
        return 0L;
    }

    private static void initLabels() {
        // The array length comes from labelIndices[12], so every index written below must be
        // smaller than it.
        String[] strings = new String[labelIndices[12]];
        // Written through the local array before it is published to the labels field; the later
        // slots are written through the field.
        strings[labelIndices[0]] = xorDecode("", "");
        labels = strings;
        labels[labelIndices[1]] = decryptDes("", "");
        labels[labelIndices[2]] = decryptDes("", "");
        labels[labelIndices[3]] = xorDecode("", "");
        labels[labelIndices[4]] = decryptDigestKey("", "");
        labels[labelIndices[5]] = decryptDigestKey("", "");
        labels[labelIndices[6]] = xorDecode("", "");
        labels[labelIndices[7]] = xorDecode("", "");
        labels[labelIndices[8]] = decryptDigestKey("", "");
        labels[labelIndices[9]] = decryptDigestKey("", "");
    }

    private static void initLabelIndices() {
        labelIndices = new int[13];
        labelIndices[0] = (0x43 ^ 0x64) & ~(0x5f ^ 0x78);
        labelIndices[1] = " ".length();
        labelIndices[2] = "  ".length();
        labelIndices[3] = "   ".length();
        labelIndices[4] = 0x44 ^ 0x6f ^ (0xb4 ^ 0x9b);
        labelIndices[5] = 0xb6 ^ 0xb3;
        labelIndices[6] = 0xb8 ^ 0x93 ^ (0x17 ^ 0x3a);
        labelIndices[7] = 13 + 142 - 30 + 73 ^ 22 + 146 - 96 + 121;
        labelIndices[8] = 0x7c ^ 0x45 ^ (0x1c ^ 0x2d);
        labelIndices[9] = 0x47 ^ 0x50 ^ (0x4c ^ 0x52);
        labelIndices[10] = -(~0x308 & 0x7f0d) & (~1 & 0x7d07);
        labelIndices[11] = 0x66 ^ 0x72;
        labelIndices[12] = 0xc8 ^ 0xc2;
    }

    // Decrypts a Base64 string with a key derived from the digest of the given key text.
    private static String decryptDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            // labelIndices[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(labelIndices[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            // Any failure (algorithm lookup, bad Base64, wrong padding) is printed and turns into
            // a null label.
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts a Base64 string with DES, keyed by the first bytes of the key text's digest.
    private static String decryptDes(String encoded, String key) {
        try {
            // Arrays.copyOf cuts the digest down to labelIndices[8] bytes, or pads it with zeros
            // if it is shorter, to give the DES key length.
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), labelIndices[8]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(labelIndices[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decodes a Base64 string and XORs each character with the repeating key.
    private static String xorDecode(String encoded, String key) {
        // The input is first turned from Base64 into UTF-8 text, so the XOR works on characters
        // rather than raw bytes.
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = labelIndices[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = labelIndices[0];
        while (isLessThan(i, length)) {
            char c = chars[i];
            // keyIndex % keyChars.length cycles the key. With a two-character key and three
            // characters of text, the key positions used are 0, 1, 0.
            builder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
            "".length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(builder);
    }

    private static boolean isZero(int a) {
        return a == 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    private static boolean isNonNull(Object object)
    {
        return object != null;
    }

    /**
     * Computes the same figure as hourlyRate: gained × 3,600,000 ÷ elapsed ms, or 0 when no time
     * has passed.
     */
    public long getPerHour(int gained)
    {
        Duration duration = Duration.between(plugin.getStarted(), Instant.now());
        if (isZero(duration.isZero() ? 1 : 0))
        {
            return (int) ((double) gained * Duration.ofHours(1L).toMillis() / duration.toMillis());
        }
        return 0L;
    }

    private static void initIntConstants()
    {
        // Unlike labelIndices, these entries are literal values, so intConstants[n] is n for
        // indices 0 through 8.
        intConstants = new int[13];
        intConstants[0] = 0;
        intConstants[1] = 1;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 4;
        intConstants[5] = 5;
        intConstants[6] = 6;
        intConstants[7] = 7;
        intConstants[8] = 8;
        intConstants[9] = 258;
        intConstants[10] = 20;
        intConstants[11] = 9;
        intConstants[12] = 10;
    }

    private static String decryptWithDefaults(String encrypted, String key)
    {
        try
        {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
                    "");
            Cipher cipher = Cipher.getInstance("");
            // intConstants[2] is 2, which is Cipher.DECRYPT_MODE.
            cipher.init(intConstants[2], keySpec);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            // As in the other decryption helpers, an exception is printed and the method returns
            // null instead of rethrowing.
            e.printStackTrace();
            return null;
        }
    }
}
