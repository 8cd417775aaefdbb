/*
 * Keeps the plugin's task count in step with a client varbit. When the plugin has no current
 * slayer monster and is not skipping, it uses an equipped item or, failing that, an inventory item
 * with a fixed ID. The task is declared blocking and with the highest int priority. The injected
 * plugin is the shared state: run reads its current task and skipping flag and writes the count to
 * it on every call. Action and name text come from a string table decoded at class load, after the
 * int table is built.
 */
package squire.skipper.tasks;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperPlugin;
import gg.normetro.slayer.model.SlayerMonster;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.client.Static;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@TaskDesc(name = "Checking for Task", priority = 0x7FFFFFFF, blocking=true)
public class CheckTask extends Task
{
    private static final Logger log;
	/**
	 * Injected plugin, which run reads for the current task and skipping flag and writes the task
	 * count to.
	 */
	private final SquireSkipperPlugin plugin;
    private static String[] strings;
    private static int[] ints;
    
    private static void initIntTable() {
		CheckTask.ints = new int[7];
		// varbit id
		CheckTask.ints[0] = -(~0x1564 & 0x556f) & (~0x1010 & 0x5fff);
		CheckTask.ints[1] = (0x2e ^ 0x23) & ~(0x67 ^ 0x6a);
		CheckTask.ints[2] = 0 + 1 - 0 + 0;
		// item id
		CheckTask.ints[3] = -(~0x5a0a & 0x7fcf) & (~0x200 & 0x37ff);
		// ints[4] is 2 and is passed as the cipher mode (Cipher.DECRYPT_MODE); ints[5] is 3 and
		// sizes the string table.
		CheckTask.ints[4] = "  ".length();
		CheckTask.ints[5] = 0 + 0 - 0 + 3;
		// This is the byte length the digest is cut or padded to before it becomes the DES key.
		CheckTask.ints[6] = 0x81 ^ 0x89;
	}
    
    private static boolean isNull(final Object o) {
		return o == null;
	}
    
    private static boolean isNonZero(final int i) {
		return i != 0;
	}
    
    private static boolean isNotNull(final Object o) {
		return o != null;
	}
    
    public boolean run() {
        final SlayerMonster task = this.plugin.getCurrentTask();
        // The count is refreshed on every call, before and regardless of the task checks below.
        this.plugin.setTaskCount(Static.getClient().getVarbitValue(ints[0]));
        if (isNull(task)) {
            // While a skip is in progress, no item is used, even when no task is known.
            if (isNonZero(this.plugin.isSkipping() ? 1 : 0)) {
                return ints[1] != 0;
            }
            // Equipment is tried first: the item must have a lowercased name containing
            // strings[2], and it is used with action strings[0].
            final Item weapon = Equipment.getFirst(e -> e.getName().toLowerCase().contains(strings[2]));
            if (isNotNull(weapon)) {
                weapon.interact(strings[0]);
                // ints[2] is 1, so returning after an interaction reports true.
                return ints[2] != 0;
            }
            // The fallback finds the item by ID ints[3] rather than by name and uses it with
            // action strings[1].
            final Item gem = Inventory.getFirst(ints[3]);
            if (isNotNull(gem)) {
                gem.interact(strings[1]);
                return ints[2] != 0;
            }
            return ints[1] != 0;
        }
        // When a task is already known, the count update above is the only effect.
        return ints[1] != 0;
    }

    @Inject
    public CheckTask(final SquireSkipperPlugin plugin) {
        this.plugin = plugin;
    }
    
    private static String decodeBase64Xor(final String encoded, final String key) {
        final String encodedL = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder decoded = new StringBuilder();
        final char[] keyArr = key.toCharArray();
        int l = ints[1];
        for (final char c : encodedL.toCharArray()) {
            decoded.append((char) (c ^ keyArr[l++ % keyArr.length]));
            "".length();
            if (-" ".length() > 0) {
                return null;
            }
        }
        return String.valueOf(decoded);
    }
    
    private static boolean isLessThan(final int i, final int i1) {
		return i < i1;
	}
    
    private static String decryptDes(final String encrypted, final String password) {
		try {
			// The UTF-8 password is digested, the digest is resized with Arrays.copyOf to ints[6]
			// bytes (zero-padded if shorter), and the result is used as a DES key.
			final SecretKeySpec skey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(password.getBytes(StandardCharsets.UTF_8)), ints[6]), "DES");
			final Cipher cipher = Cipher.getInstance("DES");
			cipher.init(ints[4], skey);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
			// Decoding errors are printed and stored as null rather than failing class loading.
			return null;
		}
	}

	private static void initStringTable() {
		CheckTask.strings = new String[ints[5]];
		int index;
		CheckTask.strings[(index = 0)] = decodeBase64Xor("", "");
		CheckTask.strings[(index = 1)] = decodeBase64Xor("", "");
		CheckTask.strings[(index = 2)] = decryptDes("", "");
	}
	
    static {
    	initIntTable();
    	initStringTable();
        // The logger is set after the tables, and none of the static setup uses it.
        log = LoggerFactory.getLogger(CheckTask.class);
    }
}
