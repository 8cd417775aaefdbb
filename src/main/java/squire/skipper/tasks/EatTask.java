/*
 * Uses the configured food item when it is in the inventory and the player's health is at or below
 * the configured eating threshold. Both the food ID and the threshold are read from the injected
 * config on every run call. The single action string is decoded at class load, after the two-entry
 * int table that sizes the string table and sets the XOR start offset.
 */
package squire.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Eating", blocking=true)
public class EatTask extends Task
{
	private static int[] ints;
	/**
	 * Injected config that supplies foodID and eatHP.
	 */
	private final SquireSkipperConfig config;
	private static String[] strings;

	private static boolean isZero(final int i) {
		return i == 0;
	}

    static {
    	initIntTable();
    	initStringTable();
    }

	private static boolean isLessThan(final int i, final int i1) {
		return i < i1;
	}

    private static void initStringTable() {
		// ints[0] is 1, so only index 0 exists.
		EatTask.strings = new String[EatTask.ints[0]];
		int index;
		EatTask.strings[(index = 0)] = decodeBase64Xor("", "");
	}

    private static boolean isGreaterThan(final int i, final int i1) {
		return i > i1;
	}

    @Inject
    public EatTask(final SquireSkipperConfig config) {
        this.config = config;
    }

    private static String decodeBase64Xor(final String encoded, final String key) {
		final String encodedL = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decoded = new StringBuilder();
		final char[] keyArr = key.toCharArray();
		// The key offset starts at ints[1] and advances once per char, wrapping by key length.
		int l = ints[1];
		for (final char c : encodedL.toCharArray()) {
			decoded.append((char) (c ^ keyArr[l++ % keyArr.length]));
			"".length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(decoded);
    }

	private static void initIntTable() {
		EatTask.ints = new int[2];
		EatTask.ints[0] = 0 + 1 - 0 + 0;
		EatTask.ints[1] = (0xc4 ^ 0xc2 ^ (0x82 ^ 0xb8)) & (0x47 ^ 0x51 ^ (0xb9 ^ 0x93) ^ -" ".length());
	}

    public boolean run() {
        if (isZero(Inventory.contains(new int[] { this.config.foodID() }) ? 1 : 0)) {
            return ints[1] != 0;
        }
        // Eating happens only at or below eatHP: with eatHP 40, health 41 returns early and health
        // 40 goes on to eat.
        if (isGreaterThan(Combat.getCurrentHealth(), this.config.eatHP())) {
            return ints[1] != 0;
        }
        // strings has a single slot, so ints[1] must be 0 here for the index to be in range;
        // ints[0] (1) then makes the return true.
        Inventory.getFirst(this.config.foodID()).interact(strings[ints[1]]);
        return ints[0] != 0;
    }
}
