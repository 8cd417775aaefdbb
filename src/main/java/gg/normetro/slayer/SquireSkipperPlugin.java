package gg.normetro.slayer;

import com.google.inject.Provides;

import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.client.plugins.SquireUtil;
import gg.normetro.slayer.model.SlayerMonster;
import gg.normetro.slayer.overlay.SkipperOverlay;
import gg.normetro.slayer.tasks.BankTask;
import gg.normetro.slayer.tasks.SupplyCheck;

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
import net.runelite.api.Item;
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

import squire.skipper.tasks.AttackTask;
import squire.skipper.tasks.DeathTask;
import squire.skipper.tasks.CheckTask;
import squire.skipper.tasks.AntiPoisonTask;
import squire.skipper.tasks.StaminaTask;
import squire.skipper.tasks.EatTask;
import squire.skipper.tasks.FixBossTask;
import squire.skipper.tasks.HuntingTask;
import squire.skipper.tasks.GetNewTask;
import squire.skipper.tasks.KillingBlowTask;
import squire.skipper.tasks.RestorePoolTask;
import squire.skipper.tasks.TraverseToTuraelTask;

@PluginDescriptor(
		tags = {
				"slayer", "task", "hunting"
		},
		enabledByDefault = false,
		name = "Squire Turael Skipper"
)
@Extension
@SquireUtil
public class SquireSkipperPlugin extends SquirePlugin
{

	private static String[] strings;
	private static int[] constantTable;

	private boolean skipping;
	private boolean paused;
	private boolean completed;
	private boolean flagged;
	private int skipCount;
	private int taskCount;
	private int startingWeaponId;
	private int streak;

	@Inject private OverlayManager overlayManager;
	@Inject private SkipperOverlay skipperOverlay;
	@Inject private SquireSkipperConfig config;

	private static final Logger LOGGER;

	@Provides
	SquireSkipperConfig provideConfig(ConfigManager configManager)
	{
		return configManager.getConfig(SquireSkipperConfig.class);
	}

	private static final Pattern STREAK_PATTERN;

	public void setSkipCount(int value)
	{
		skipCount = value;
	}

	@Subscribe
	public void onChatMessage(ChatMessage event)
	{
		if(notSame(event.getType(), ChatMessageType.SPAM) && notSame(event.getType(), ChatMessageType.GAMEMESSAGE)) {
			return;
		}

		String message = Text.removeTags(event.getMessage());

		if(isNonZero(message.contains(strings[constantTable[1]]) ? 1 : 0)) {
			setCurrentTask(null);
			setSkipping(constantTable[0] != 0);
			setSkipCount(constantTable[1]);
		}

		if(isNonZero(message.contains(strings[constantTable[0]]) ? 1 : 0)) {
			setSkipping(constantTable[0] != 0);
			setCurrentTask(null);
			setSkipCount(constantTable[1]);
			streak += constantTable[0];
		}

		final Matcher matcher = STREAK_PATTERN.matcher(message);

		if(isNonZero(matcher.find() ? 1 : 0)) {
			SlayerMonster task = SlayerMonster.forName(matcher.group(strings[constantTable[2]]));
			if(isNull(task)) {
				setCompleted(constantTable[0] != 0);
				setSkipping(constantTable[0] != 0);
				setCurrentTask(null);
				setSkipCount(constantTable[1]);
				return;
			}
			setCompleted(constantTable[1] != 0);
			setSkipCount(Integer.parseInt(matcher.group(strings[constantTable[3]])));
			setCurrentTask(task);
		}
	}




	public boolean isSkipping()
	{
		return skipping;
	}

	public int getTaskCount()
	{
		return taskCount;
	}

	public void setSkipping(boolean value)
	{
		skipping = value;
	}

	public void setFlagged(boolean value)
	{
		flagged = value;
	}

	protected void onStop()
	{
		setStreak(constantTable[1]);
		setFlagged(constantTable[1] != 0);

		overlayManager.remove(skipperOverlay);
	}

	public void setPaused(boolean value)
	{
		this.paused = value;
	}

	public int getStartingWeaponId()
	{
		return startingWeaponId;
	}

	public boolean isPaused()
	{
		return paused;
	}

	protected Class<?>[] tasks()
	{
		return new Class[]{
				EatTask.class,
				SupplyCheck.class,
				CheckTask.class,
				GetNewTask.class,
				DeathTask.class,
				BankTask.class,
				AttackTask.class,
				KillingBlowTask.class,
				AntiPoisonTask.class,
				StaminaTask.class,
				TraverseToTuraelTask.class,
				HuntingTask.class,
				RestorePoolTask.class,
				FixBossTask.class
		};
	}

	public void setStartingWeaponId(int value)
	{
		startingWeaponId = value;
	}

	public SquireSkipperConfig getConfig()
	{
		return config;
	}

	public int getStreak()
	{
		return streak;
	}

	public void setTaskCount(int value)
	{
		taskCount = value;
	}

	public void setStreak(int value)
	{
		streak = value;
	}

	protected void onStart()
	{
		System.out.println(strings[constantTable[7]]);

		currentTask = null;

		started = Instant.now();
		completed = constantTable[1] != 0;
		overlayManager.add(skipperOverlay);

		setStreak(constantTable[1]);
		setFlagged(constantTable[1] != 0);
		setPaused(constantTable[1] != 0);

		Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
		setStartingWeaponId(weapon == null ? 0 : weapon.getId());

		System.out.println("Current Streak: " + this.endsInNine(constantTable[13]));
	}

	public static String stripLastChar(String value)
	{
		return stripSuffix(value, constantTable[0]);
	}

	public void setCompleted(boolean value)
	{
		completed = value;
	}

	// True when value % 10 == 9
	public boolean endsInNine(int value)
	{
		return (intEquals(value % constantTable[4], constantTable[5])) && (constantTable[0] != 0);
	}

	public int getSkipCount()
	{
		return skipCount;
	}

	public boolean isFlagged()
	{
		return flagged;
	}

	public boolean isCompleted()
	{
		return completed;
	}




	private static boolean isNonZero(int n)
	{
		return n != 0;
	}

	private static boolean notSame(Object a, Object b)
	{
		return a != b;
	}

	private static boolean isNull(Object value) {
		return value == null;
	}

	private static void initConstants()
	{
		constantTable = new int[14];
		constantTable[0] = " ".length();
		constantTable[1] = (0x7e ^ 0x28) & ~(0x3d ^ 0x6b);
		constantTable[2] = "  ".length();
		constantTable[3] = "   ".length();
		constantTable[4] = 0x89 ^ 0x83;
		constantTable[5] = 0x5d ^ 0x54;
		constantTable[6] = 82 + 140 - 146 + 77 ^ 56 + 61 - 51 + 83;
		constantTable[7] = 0xab ^ 0xaf;
		constantTable[8] = 0x70 ^ 0x75;
		constantTable[9] = 0x64 ^ 7 ^ (0x34 ^ 0x51);
		constantTable[10] = 0xe8 ^ 0x9e ^ (0x1d ^ 0x6c);
		constantTable[11] = 0x8d ^ 0x85;
		constantTable[12] = 7 ^ 0xc;
		constantTable[13] = -(~0x6bc2 & 0x7bd3) & (~0x6206 & 0x739f);
	}

	private static void initStrings()
	{
		strings = new String[constantTable[9]];
		strings[constantTable[1]] = decryptDes("OzhBH8WaXYkBnmvsMA/+Dev83M4uySBD", "zoLYr");
		strings[constantTable[0]] = decryptDes("n8ZfTDFL3gtp7Q15Gs9D6GBWPK5nrfhD", "oemzP");
		strings[constantTable[2]] = decryptDes("scdoZSgtDlM=", "MzCTZ");
		strings[constantTable[3]] = decryptBlowfish("2mUYx/kMj04=", "XfImr");
		strings[constantTable[7]] = decryptBlowfish("CKOdMwn9dQu2oDntzJatjkb+X0c7tHh2awS8W+cuq9o=", "GQOKN");
		strings[constantTable[8]] = decryptBlowfish("flR1fnmQ0t0n/uVBWnoqzVNGNPwAWmYQi6J8ewtxMlNiMY67s9wNwZbtV7D5XBI75KXqzN40JNZy0qxw9yn18UyBTcQQcFRUHH7QSicksY5XdpCRJoSZEC6vJkhKB0W92IvacpA+ZGZuNlgIoI1r9eGjMHBhehHo7FiqK1hfEKiZynzAf10cTEgJv30Q8q3I+u2pwTOmOq2lKNwclLRy3ilSnEaf6n0sVxmZc1cHhfoSuzzovachEMFjowUB93YZNdPmC8eCYzU3MTR05q29nw==", "YkbMV");
	}

	private static String decryptBlowfish(String message, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(2, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String message, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), constantTable[11]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(2, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(message.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	public static String stripSuffix(String s, int bytesToTrim)
	{
		return s.substring(constantTable[1], s.length() - bytesToTrim);
	}

	private static boolean intEquals(int a, int b)
	{
		return a == b;
	}

	static
	{
		initConstants();
		initStrings();
		LOGGER = LoggerFactory.getLogger(SquireSkipperPlugin.class);
		STREAK_PATTERN = Pattern.compile(strings[constantTable[8]]);
	}

	private static final Logger log = LoggerFactory.getLogger(SquireSkipperPlugin.class);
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
		initIntConstants();
		initStringTable();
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
	private static void initIntConstants() {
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

	private static boolean isEqual(int n, int n2) {
		return n == n2;
	}

	private static boolean isLessThan(int n, int n2) {
		return n < n2;
	}

	private static boolean isNotSame(Object o, Object o2) {
		return o != o2;
	}

	private static void initStringTable() {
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
