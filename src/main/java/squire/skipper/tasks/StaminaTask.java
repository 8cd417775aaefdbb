/*
 * Uses an inventory item, found by a decoded name fragment, when the config enables it and either
 * run energy is low or no stamina boost is active. The injected config is read on each call. The
 * decoded name and action strings come from a table built at class load by decryptDes. That table
 * needs the int table first, for the array size, the cipher mode and the key length.
 */
package squire.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Drinking Stamina")
public class StaminaTask extends Task
{
	private static String[] strings;
	/**
	 * Injected config whose sipStam switch turns the task on or off.
	 */
	private final SquireSkipperConfig config;
	private static int[] ints;

	static {
		initIntTable();
    	initStringTable();
	}

    private static void initStringTable() {
		// ints[3] (2) is both the size of this table and, in decryptDes, the cipher mode, so
		// changing it changes both.
		StaminaTask.strings = new String[StaminaTask.ints[3]];
		int index;
		StaminaTask.strings[(index = 0)] = decryptDes("", "");
		StaminaTask.strings[(index = 1)] = decryptDes("", "");
	}

    private static boolean isZero(final int i) {
		return i == 0;
	}

    public boolean run() {
        if (isZero(this.config.sipStam() ? 1 : 0)) {
            return ints[0] != 0;
        }
        // The task skips only when energy is above ints[1] and a boost is active. Energy at or
        // under the threshold, or an expired boost even at full energy, goes on to drinking.
        if (isGreaterThan(Movement.getRunEnergy(), ints[1]) && isNonZero(Movement.isStaminaBoosted() ? 1 : 0)) {
            return ints[0] != 0;
        }
        // The name match here is case-sensitive, unlike the lowercased matching in the other
        // tasks.
        final Item stamina = Inventory.getFirst(i -> i.getName().contains(strings[1]));
        // With no matching item, run returns the ints[0] flag without acting.
        if (isNull(stamina)) {
            return ints[0] != 0;
        }
        stamina.interact(strings[0]);
        // ints[2] is 1, so a drink reports true.
        return ints[2] != 0;
    }

	private static String decryptDes(final String encrypted, final String password) {
		try {
			// Digest bytes are cut or zero-padded to ints[4] bytes to form the DES key.
			final SecretKeySpec skey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), ints[4]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[3], skey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
			// Errors are printed, and that slot gets null.
			return null;
		}
	}

    @Inject
    public StaminaTask(final SquireSkipperConfig config) {
        this.config = config;
    }

    private static boolean isGreaterThan(final int i, final int i1) {
		return i > i1;
	}

    private static boolean isNonZero(final int i) {
		return i != 0;
	}

    private static boolean isNull(final Object o) {
		return o == null;
	}

    private static void initIntTable() {
		StaminaTask.ints = new int[5];
		StaminaTask.ints[0] = (28 ^ 25) & ~(34 ^ 39);
		// run energy threshold
		StaminaTask.ints[1] = 0xb2 ^ 0xa4 ^ (3 ^ 0x1a);
		StaminaTask.ints[2] = 0 + 1 - 0 + 0;
		StaminaTask.ints[3] = 0 + 2 - 0 + 0;
		StaminaTask.ints[4] = 0x42 ^ 0x27 ^ (0xfb ^ 0x96);
	}
}
