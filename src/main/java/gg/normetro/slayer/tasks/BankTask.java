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
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.Item;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.widgets.WidgetInfo;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.pathfinder.model.BankLocation;
import net.unethicalite.api.query.results.ItemQueryResults;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(name = "Banking")
public class BankTask extends Task {
    private final SquireSkipperPlugin plugin;
    private final SquireSkipperConfig config;

    @Inject
    public BankTask(SquireSkipperPlugin plugin, SquireSkipperConfig config) {
        this.plugin = plugin;
        this.config = config;
    }

    private static final int[] WATERSKINS =
        { 1829, 1827, 1825, 1823 };

    private static final int[] LIGHTSOURCES =
        { 13137, 13138, 13139, 13140, 4531, 4550, 4702, 9065, 26840 };

    public boolean checkAndWithdraw(String item, int amount) {
        if (
            Inventory.contains(
                i -> {
                    return i.getName().toLowerCase().contains(item.toLowerCase());
                }
            )
        ) {
            return true;
        }

        if (
            !Bank.contains(
                i -> {
                    return i.getName().toLowerCase().contains(item.toLowerCase());
                }
            )
        ) {
            System.out.println(item);
            return false;
        }

        Bank.withdraw(
            i -> {
                return i.getName().toLowerCase().contains(item.toLowerCase());
            },
            amount,
            Bank.WithdrawMode.ITEM
        );
        return true;
    }

    public boolean checkAndWithdraw(int[] ids, int amount) {
        if (!Bank.isOpen()) return false;

        Item first = Inventory.query().ids(ids).results().first();
        ItemQueryResults results = Bank.query().ids(ids).results();

        if (first == null) {
            if (results.size() == 0) {
                System.out.println(Arrays.toString(ids));
                return false;
            }

            Bank.withdraw(results.first().getId(), amount, Bank.WithdrawMode.ITEM);
        } else {
            return true;
        }
        return true;
    }

    // Whether the inventory already holds everything the settings and the current task need
    public boolean hasSupplies() {
        if (
            config.gamesNecklace() &&
            !Inventory.contains(
                item -> {
                    return item.getName().contains(stringConstants[14]);
                }
            )
        ) {
            return false;
        }
        if (
            config.antiPoison() &&
            !Inventory.contains(
                i -> {
                    return (
                        i.getName().contains(stringConstants[12]) && i.hasAction(stringConstants[13])
                    );
                }
            )
        ) {
            return false;
        }

        // Food id
        if (!Inventory.contains(config.foodID())) return false;

        if (
            config.sipStam() &&
            !Inventory.contains(
                i -> {
                    return i.getName().contains(stringConstants[11]);
                }
            )
        ) {
            return false;
        }

        if (
            config.slayerRing() &&
            !Inventory.contains(
                i -> {
                    return i.getName().toLowerCase().contains(stringConstants[10]);
                }
            )
        ) {
            return false;
        }

        final SlayerMonster task = plugin.getCurrentTask();
        if (task != null) {
            if (task == SlayerMonster.LIZARDS) {
                return Inventory.contains(6696) &&
                Inventory.contains(WATERSKINS);
            } else if (task == SlayerMonster.DOGS) {
                return Inventory.contains(WATERSKINS);
            } else if (task == SlayerMonster.CAVE_SLIME || task == SlayerMonster.CAVE_BUGS) {
                return Inventory.contains(LIGHTSOURCES);
            }
        }
        return true;
    }

    public boolean run() {
        if (!plugin.isFlagged()) return false;

        if (
            Widgets.get(WidgetInfo.BANK_PIN_CONTAINER) != null
        ) return false;

        if (hasSupplies()) {
            plugin.setFlagged(false);
            return false;
        }

        BankLocation nearestBank = BankLocation.getNearest();
        WorldArea area = nearestBank.getArea();

        if (area != null && !area.contains(Players.getLocal()) && !Movement.isWalking()) {
            Movement.walkTo(nearestBank);
            return true;
        }

        if (!Bank.isOpen()) return Bank.open();
        if (Inventory.isFull()) {
            if (
                Inventory.contains(
                    x -> {
                        return x.getName().contains(stringConstants[16]);
                    }
                )
            ) {
                Bank.deposit(
                    i -> i.getName().contains(stringConstants[15]),
                    1
                );
            } else {
                Bank.depositInventory();
            }

            return true;
        }

        if (config.gamesNecklace()) {
            checkAndWithdraw(stringConstants[0], 1);
        }
        if (config.antiPoison()) {
            checkAndWithdraw(stringConstants[1], 1);
        }
        if (!Inventory.contains(config.foodID())) {
            if (!Bank.contains(config.foodID())) {
                System.out.println(stringConstants[2]);
                return false;
            }
            Bank.withdraw(config.foodID(), config.foodAmount(), Bank.WithdrawMode.ITEM);
        }

        if (config.slayerRing()) checkAndWithdraw(stringConstants[3], 1);
        if (config.sipStam()) checkAndWithdraw(stringConstants[4], 1);
        final SlayerMonster task = plugin.getCurrentTask();

        if (task != null) {
            if (task == SlayerMonster.DOGS) {
                checkAndWithdraw(WATERSKINS, 10);
                return true;
            } else {
                if (task == SlayerMonster.LIZARDS) {
                    if (
                        checkAndWithdraw(stringConstants[5], Integer.MAX_VALUE) &&
                        checkAndWithdraw(WATERSKINS, Inventory.getFreeSlots() - 1)
                    ) {
                        return true;
                    }
                } else if (task == SlayerMonster.CAVE_SLIME || task == SlayerMonster.CAVE_BUGS) {
                    checkAndWithdraw(LIGHTSOURCES, 1);
                    return true;
                } else if (task == SlayerMonster.BANSHEES) {
                    if (Inventory.contains(4166)) {
                        Inventory.getFirst(4166).interact(stringConstants[6]);

                        return true;
                    }

                    checkAndWithdraw(stringConstants[7], 1);
                } else if (task == SlayerMonster.SOURHOGS) {
                    if (Inventory.contains(24942)) {
                        Inventory.getFirst(24942).interact(stringConstants[8]);

                        return true;
                    }

                    checkAndWithdraw(stringConstants[9], 1);

                    return true;
                }
            }
        }

        if (!Bank.isOpen()) {
            return Bank.open();
        }

        return true;
    }

    private static String decryptDes(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), 8), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptCipher(String string, String string2) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(string2.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decryptXor(String string, String string2) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] charArray = string2.toCharArray();
        int n = 0;
        for (char c : string.toCharArray()) {
            stringBuilder.append((char)(c ^ charArray[n % charArray.length]));
            ++n;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initStringConstants() {
        stringConstants = new String[17];
        stringConstants[0] = decryptDes("", "");
        stringConstants[1] = decryptXor("", "");
        stringConstants[2] = decryptCipher("", "");
        stringConstants[3] = decryptDes("", "");
        stringConstants[4] = decryptDes("", "");
        stringConstants[5] = decryptXor("", "");
        stringConstants[6] = decryptCipher("", "");
        stringConstants[7] = decryptCipher("", "");
        stringConstants[8] = decryptXor("", "");
        stringConstants[9] = decryptCipher("", "");
        stringConstants[10] = decryptXor("", "");
        stringConstants[11] = decryptXor("", "");
        stringConstants[12] = decryptXor("", "");
        stringConstants[13] = decryptXor("", "");
        stringConstants[14] = decryptDes("", "");
        stringConstants[15] = decryptCipher("", "");
        stringConstants[16] = decryptCipher("", "");
    }

    private static String[] stringConstants;

    static {
        BankTask.initStringConstants();
    }
}
