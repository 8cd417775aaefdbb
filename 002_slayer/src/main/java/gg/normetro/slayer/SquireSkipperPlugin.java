package gg.normetro.slayer;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.slayer.model.SlayerMonster;
import gg.normetro.slayer.overlay.SkipperOverlay;
import gg.normetro.slayer.tasks.AttackTask;
import gg.normetro.slayer.tasks.BankTask;
import gg.normetro.slayer.tasks.CheckForTask;
import gg.normetro.slayer.tasks.CureTask;
import gg.normetro.slayer.tasks.DrinkStaminaTask;
import gg.normetro.slayer.tasks.EatTask;
import gg.normetro.slayer.tasks.GetNewTask;
import gg.normetro.slayer.tasks.KillingBlowTask;
import gg.normetro.slayer.tasks.SupplyCheck;
import gg.normetro.slayer.tasks.WalkTask;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.ChatMessageType;
import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.events.ChatMessage;
import net.runelite.api.util.Text;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.api.items.Equipment;

import org.pf4j.Extension;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@SquireUtil @PluginDescriptor(
		name = "Squire Turael Skipper",
		enabledByDefault = false
)
@Extension
public class SquireSkipperPlugin extends SquirePlugin {
    private static final Logger log = LoggerFactory.getLogger(SquireSkipperPlugin.class);
    @Inject
    private SquireSkipperConfig config;
    @Inject
    private SkipperOverlay skipperOverlay;
    @Inject
    private OverlayManager overlayManager;
    private static int[] intConstants;
    private static String[] stringTable;
    /**
     * -- GETTER --
     * Retrieves whether the client needs to restock its supplies.
     *
     * @return Boolean if the client needs new supplies.
     */
    @Getter
    private boolean needSupplies;
    /**
     * -- GETTER --
     * Retrieve the {@link SquireSkipperPlugin#started}
     *
     * @return The instant at which the plugin started
     */
    @Getter
    private Instant started;


    static {
        with();
        testInit0();
    }

    @Override
    protected Class<?>[] tasks() {
        //@formatter:off
        return new Class<?>[]{
                EatTask.class, SupplyCheck.class, CheckForTask.class, GetNewTask.class,
                BankTask.class, AttackTask.class, KillingBlowTask.class, CureTask.class,
                DrinkStaminaTask.class, WalkTask.class
        };
        //@formatter:on
    }

    @Getter
    private boolean needNewTask;
    /**
     * -- GETTER --
     * Gets the current task of the plugin, if any.
     *
     * @return The current task or null if no task is set.
     */
    @Getter
    @Setter
    private SlayerMonster currentTask;
    @Setter
    @Getter
    private int taskAmount;
    @Setter
    @Getter
    private int taskCompleted;
    /**
     * -- GETTER --
     * Retrieves whether the bot should swap its equipment.
     *
     * @return Boolean indicating whether the bot should swap it's eqipment.
     */
    @Getter
    private boolean shouldSwap;
    @Getter
    @Setter
    private int weaponID;

    private static final Pattern CHAT_GEM_PROGRESS_MESSAGE = Pattern.compile(stringTable[intConstants[7]]);
    @Getter
    @Setter
    private int currentStreak;

    @Provides
    SquireSkipperConfig getConfig(ConfigManager configManager) {
        return configManager.getConfig(SquireSkipperConfig.class);
    }

    public SquireSkipperConfig getConfig() {
        return config;
    }

    /**
     * Starts the Slayer Plugin, fetching the needed time-based fields.
     */
    @Override
    protected void onStart() {
        System.out.println(stringTable[intConstants[6]]);
        currentTask = null;
        started = Instant.now();
        overlayManager.add(skipperOverlay);
        setTaskCompleted(intConstants[1]);
        setNeedSupplies(intConstants[1] != 0);
        setShouldSwap(intConstants[1] != 0);
        setWeaponID(Equipment.fromSlot(EquipmentInventorySlot.WEAPON).getId());
        System.out.println("" + checkStreak(intConstants[11]));

    }

    /**
     * Stops the {@link SquireSkipperPlugin} and resets the completed amount and the supply flag.
     */
    @Override
    protected void onStop() {
        setTaskCompleted(intConstants[1]);
        setNeedSupplies(intConstants[1] != 0);
        overlayManager.remove(skipperOverlay);
    }

    @Subscribe
    public void onChatMessage(ChatMessage event) {
        if (isNotSame(event.getType(), ChatMessageType.SPAM) && isNotSame(event.getType(), ChatMessageType.GAMEMESSAGE)) return;

        String chatMessage = Text.removeTags(event.getMessage());

        if (isNonZero(chatMessage.contains(stringTable[intConstants[1]]) ? 1 : 0)) {
            setCurrentTask(null);
            setNeedNewTask(intConstants[0] != 0);
            setTaskAmount(intConstants[1]);
        }

        if (isNonZero(chatMessage.contains(stringTable[intConstants[0]]) ? 1 : 0)) {
            setNeedNewTask(intConstants[0] != 0);
            setCurrentTask(null);
            setTaskAmount(intConstants[1]);
            taskCompleted += intConstants[0];
        }

        final Matcher progressMatcher = CHAT_GEM_PROGRESS_MESSAGE.matcher(chatMessage);
        if (isNonZero(progressMatcher.find() ? 1 : 0)) {
            String monsterName = progressMatcher.group(stringTable[intConstants[2]]);
            int amount = Integer.parseInt(progressMatcher.group(stringTable[intConstants[3]]));
            setTaskAmount(amount);
            setCurrentTask(SlayerMonster.forName(monsterName));
        }
    }

    // True when the streak's last digit is 9.
    public boolean checkStreak(int streak) {
        return isEqual(streak % intConstants[4], intConstants[5]);
    }
    public static String removeLastChars(String str, int numberOfCharsToRemove) {
        return str.substring(intConstants[1], str.length() - numberOfCharsToRemove);
    }
    public static String removeLastChar(String str) {
        return removeLastChars(str, intConstants[0]);
    }

    // Fills the table of integer constants used throughout the class.
    private static void with() {
        intConstants = new int[12];
        intConstants[0] = 1;
        intConstants[1] = 0;
        intConstants[2] = 2;
        intConstants[3] = 3;
        intConstants[4] = 10;
        intConstants[5] = 9;
        intConstants[6] = 4;
        intConstants[7] = 5;
        intConstants[8] = 6;
        intConstants[9] = 7;
        intConstants[10] = 8;
        intConstants[11] = 393;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static boolean isEqual(int n, int n2) {
        return n == n2;
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    private static boolean isNotSame(Object o, Object o2) {
        return o != o2;
    }

    private static void testInit0() {
        stringTable = new String[intConstants[8]];
        stringTable[intConstants[1]] = decodeXor("", "");
        stringTable[intConstants[0]] = decryptDes("", "");
        stringTable[intConstants[2]] = decodeXor("", "");
        stringTable[intConstants[3]] = decryptHashedKey("", "");
        stringTable[intConstants[6]] = decryptHashedKey("", "");
        stringTable[intConstants[7]] = decryptDes("", "");
    }

    private static String decodeXor(String s, String s2) {
        s = new String(Base64.getDecoder().decode(s.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] charArray = s2.toCharArray();
        int n = intConstants[1];
        char[] charArray2;
        int length = (charArray2 = s.toCharArray()).length;
        int i = intConstants[1];
        while (isLessThan(i, length)) {
            final char c = charArray2[i];
            sb.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
            ++i;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(String fustercluck, String password) {
        try {
            SecretKeySpec key = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), intConstants[10]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, key);

            return new String(cipher.doFinal(Base64.getDecoder().decode(fustercluck.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return null;
    }

    private static String decryptHashedKey(String crypt, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);

            return new String(cipher.doFinal(Base64.getDecoder().decode(crypt.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }


    /**
     * Sets the {@link SquireSkipperPlugin#needNewTask} to the boolean passed.
     *
     * @param needNewTask Boolean to set the other boolean to
     */
    public void setNeedNewTask(boolean needNewTask) {
        this.needNewTask = needNewTask;
    }

    /**
     * Sets the {@link SquireSkipperPlugin#needSupplies} to the boolean passed.
     *
     * @param needSupplies Boolean to set the other boolean to
     */
    public void setNeedSupplies(boolean needSupplies) {
        this.needSupplies = needSupplies;
    }

    /**
     * Sets the {@link SquireSkipperPlugin#currentTask} to the {@link SlayerMonster} passed.
     *
     * @param currentTask The task to set the plugin task to
     */
    public void setCurrentTask(SlayerMonster currentTask) {
        this.currentTask = currentTask;
    }

    /**
     * Sets the {@link SquireSkipperPlugin#shouldSwap} to the boolean passed.
     *
     * @param shouldSwap Boolean to set the other boolean to
     */
    public void setShouldSwap(boolean shouldSwap) {
        this.shouldSwap = shouldSwap;
    }

}
