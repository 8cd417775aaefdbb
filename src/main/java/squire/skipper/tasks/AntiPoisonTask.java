/*
 * Uses an inventory item when the player is poisoned and a matching item is present, as a
 * framework task whose run method is called from outside. The action and item-name text it matches
 * on is not kept as plain literals. A static initializer first fills an int table, then decodes a
 * string table through a Base64-XOR helper and a digest-keyed cipher helper. run reads both tables
 * by index. The int table must exist before any string is decoded, because the string array size,
 * the XOR start offset and the cipher mode all come from it.
 */
package squire.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Inventory;

@TaskDesc(name = "Drinking Anti Poison")
public class AntiPoisonTask extends Task
{
	/**
	 * Decoded text, filled once at class load: indexes 2 and 3 filter items in run, and indexes 1
	 * and 0 pick one item and use it.
	 */
	private static String[] strings;
	private static int[] ints;

	static {
		// Ints must come first, since initStringTable sizes its array from ints[4] and both
		// decoders read ints.
		initIntTable();
    	initStringTable();
	}

    public boolean run() {
        // When the player is not poisoned, run returns the ints[0] flag without touching the
        // inventory.
        if (isZero(Combat.isPoisoned() ? 1 : 0)) {
            return ints[0] != 0;
        }
        // A matching item needs a lowercased name containing strings[2] and the strings[3] action;
        // the lambda maps a match to ints[1] (1) or ints[0] and tests that against zero.
        if (isZero(Inventory.contains(i -> (isNonZero(i.getName().toLowerCase().contains(strings[2]) ? 1 : 0) && i.hasAction(new String[] { strings[3] }) ? ints[1] : ints[0]) != 0) ? 1 : 0)) {
            return ints[0] != 0;
        }
        // Uses the first item whose lowercased name contains strings[1] with action strings[0],
        // then reports true through ints[1].
        Inventory.getFirst(i -> i.getName().toLowerCase().contains(strings[1])).interact(strings[0]);
        return ints[1] != 0;
    }

	private static boolean isLessThan(final int i, final int i1) {
		return i < i1;
	}

	private static boolean isNonZero(final int i) {
		return i != 0;
	}

	private static String decryptDes(final String encrypted, final String password) {
		try {
			final SecretKeySpec skey = new SecretKeySpec(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), "");
			final Cipher cipher = Cipher.getInstance("");
			// ints[2] is 2, the value of Cipher.DECRYPT_MODE, so the Base64-decoded bytes are
			// decrypted with a key taken from the password's digest.
			cipher.init(ints[2], skey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}

    private static boolean isZero(final int i) {
		return i == 0;
	}

    private static void initStringTable() {
		// The array has ints[4] slots, and run reads each index below directly.
		AntiPoisonTask.strings = new String[ints[4]];
		int index;
		AntiPoisonTask.strings[(index = 0)] = decodeBase64Xor("", "");
		AntiPoisonTask.strings[(index = 1)] = decryptDes("", "");
		AntiPoisonTask.strings[(index = 2)] = decryptDes("", "");
		AntiPoisonTask.strings[(index = 3)] = decodeBase64Xor("", "");
	}

    private static void initIntTable() {
		AntiPoisonTask.ints = new int[5];
		AntiPoisonTask.ints[0] = (0x80 ^ 0xac ^ (0x4f ^ 0x25)) & (0x62 ^ 0x74 ^ (0x1b ^ 0x4b) ^ -" ".length());
		AntiPoisonTask.ints[1] = 0 + 1 - 0 + 0;
		AntiPoisonTask.ints[2] = 0 + 2 - 0 + 0;
		AntiPoisonTask.ints[3] = 2 + 1 - 0 + 0;
		AntiPoisonTask.ints[4] = 0x22 ^ 0x26;
	}

	private static String decodeBase64Xor(final String encoded, final String key) {
		final String encodedL = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		final StringBuilder decoded = new StringBuilder();
		final char[] keyArr = key.toCharArray();
		int l = ints[0];
		for (final char c : encodedL.toCharArray()) {
			// Each char is XORed with the key char at the running counter modulo key length, so a
			// 3-char key and a counter starting at 0 give key positions 0,1,2,0,1 for five chars.
			decoded.append((char) (c ^ keyArr[l++ % keyArr.length]));
			"".length();
            if ((0xcf ^ 0x8a ^ (0xc5 ^ 0x84)) <= 0) {
                return null;
            }
        }
        return String.valueOf(decoded);
    }

}
