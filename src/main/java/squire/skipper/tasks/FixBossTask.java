package squire.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.unethicalite.api.widgets.Dialog;

@TaskDesc( name = "Fix Boss Task Thing", priority = 10, blocking = true)
public class FixBossTask extends Task
{

    @Override
    public boolean run() {
        if (isZero(Dialog.isOpen() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (toBool(Dialog.getText().contains(dialogStrings[constants[0]]) ? 1 : 0)) {
            Log.info(dialogStrings[constants[1]]);
            Dialog.continueSpace();
            return constants[1] != 0;
        }

        if (toBool(Dialog.getText().contains(dialogStrings[constants[2]]) ? 1 : 0)) {
            Log.info(dialogStrings[constants[3]]);
            Dialog.continueSpace();
            return constants[1] != 0;
        }

        if (toBool(Dialog.isEnterInputOpen() ? 1 : 0)) {
            Log.info(dialogStrings[constants[4]]);
            Dialog.enterAmount(constants[5]);
            return constants[1] != 0;
        }

        return constants[0] != 0;
    }

    @Inject
    public FixBossTask() {
    }

    // Decrypts the string table once, when the class is loaded.
    private static void initStrings() {
        dialogStrings = new String[constants[5]];
        dialogStrings[constants[0]] = decryptDes("", "");
        dialogStrings[constants[1]] = decryptDes("", "");
        dialogStrings[constants[2]] = decryptDigestKey("", "");
        dialogStrings[constants[3]] = decryptDigestKey("", "");
        dialogStrings[constants[4]] = decryptDes("", "");
    }

    // Key is the full digest of the passphrase.
    private static String decryptDigestKey(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher instance = Cipher.getInstance("");
            instance.init(constants[2], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    // Key is the passphrase digest cut to the DES key length.
    private static String decryptDes(String encoded, String key) {
        try {
            SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            Cipher instance = Cipher.getInstance("DES");
            instance.init(constants[2], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = (0xCC ^ 0xAF) & ~(0 ^ 0x63);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 0xB3 ^ 0x9E ^ (0x6F ^ 0x46);
        constants[5] = 0x86 ^ 0x83 ^ (0x1A ^ 0x40) & ~(0xF7 ^ 0xAD);
        constants[6] = 0x64 ^ 0x6C;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean toBool(final int n) {
        return n != 0;
    }

    private static String[] dialogStrings;

    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }
}
