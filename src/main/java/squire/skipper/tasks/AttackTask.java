package squire.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;
import gg.normetro.slayer.model.SlayerMonster;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.EquipmentInventorySlot;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.game.Combat;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.items.Inventory;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.movement.Reachable;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Attacking")
public class AttackTask extends Task {

	private final SquireSkipperPlugin plugin;
	private final SquireSkipperConfig config;

	// Base64-decodes the input, then XORs it with the repeating key
	private static String xorDecode(String encrypted, String key) {
		encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		final char[] keyArray = key.toCharArray();
		for (int i = 0, j = 0; isLessThan(i, encrypted.toCharArray().length); i++, j++) {
			decrypted.append((char) (encrypted.toCharArray()[i] ^ keyArray[j % keyArray.length]));
		}
		return String.valueOf(decrypted);
	}

	private static boolean isNull(final Object objectReference) {
		return objectReference == null;
	}

	// DES decryption with a key taken from the first bytes of the digest of the given key
	private static String desDecrypt(final String ciphertext, final String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constantInts[10]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constantInts[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	private static boolean isSame(final Object objectReference, final Object objectReference1) {
		return objectReference == objectReference1;
	}

	private static boolean isAtLeast(final int leftSide, final int rightSide) {
		return leftSide >= rightSide;
	}

	private static boolean isZero(final int intValue) {
		return intValue == 0;
	}

	public boolean isPlayerInArea(SlayerMonster task)
	{
		return task.getSlayerLocation().contains(Players.getLocal());
	}

	@Override
	public boolean run() {
		if (isNotNull(Players.getLocal().getInteracting())) {
			return constantInts[0] != 0;
		}
		if (isSame(plugin.getCurrentTask(), SlayerMonster.MINOTAURS)) {
			if (isTrue(Dialog.isOpen() ? 1 : 0) && isTrue(Dialog.getName().contains(constantStrings[constantInts[0]]) ? 1 : 0) && isTrue(Dialog.canContinue() ? 1 : 0)) {
				System.out.println(constantStrings[constantInts[1]]);
				Dialog.continueSpace();
				return constantInts[1] != 0;
			}
			else if (isTrue(Dialog.hasOption(s -> {
				return s.contains(constantStrings[constantInts[20]]);
			}) ? 1 : 0)) {
				Dialog.chooseOption(s -> {
					return s.contains(constantStrings[constantInts[19]]);
				});
				return constantInts[1] != 0;
			}
			else if (isTrue(Dialog.hasOption(s -> {
				return s.contains(constantStrings[constantInts[18]]);
			}) ? 1 : 0)) {
				Dialog.chooseOption(s -> {
					return s.contains(constantStrings[constantInts[17]]);
				});
				return constantInts[1] != 0;
			}
			else if (isTrue(Dialog.hasOption(s -> {
				return s.contains(constantStrings[constantInts[5]]);
			}) ? 1 : 0)) {
				Dialog.chooseOption(s -> {
					return s.contains(constantStrings[constantInts[16]]);
				});
				return constantInts[1] != 0;
			}
		}
		if (isTrue(Inventory.contains(new String[] {
			constantStrings[constantInts[2]]
		}) ? 1 : 0)) {
			Inventory.getFirst(new String[] {
				constantStrings[constantInts[3]]
			}).interact(constantStrings[constantInts[4]]);
			return constantInts[1] != 0;
		}

		if (isTrue(plugin.isFlagged() ? 1 : 0)) {
			return constantInts[0] != 0;
		}

		if (isZero(Movement.shouldWalk() ? 1 : 0)) {
			return constantInts[0] != 0;
		}

		SlayerMonster monster = plugin.getCurrentTask();
		if (isNull(monster)) {
			return constantInts[0] != 0;
		}

		if (isAtLeast(Movement.getRunEnergy(), constantInts[5]) && isZero(Movement.isRunEnabled() ? 1 : 0)) {
			Movement.toggleRun();
			return constantInts[1] != 0;
		}

		if (isZero(monster.hasArrived() ? 1 : 0)) {
			monster.getItemIds().forEach(id -> {
				if (isTrue(Inventory.contains(new int[] {
					id
				}) ? 1 : 0)) {
					Item teleportItem = Inventory.getFirst(new int[] {
						id
					});
					if (isZero(teleportItem.hasAction(new String[] {
						constantStrings[constantInts[12]]
					}) ? 1 : 0) && !isTrue(teleportItem.hasAction(new String[] {
						constantStrings[constantInts[13]]
					}) ? 1 : 0)) {
						return;
					}
					teleportItem.interact(new String[] {
						constantStrings[constantInts[14]], constantStrings[constantInts[15]]
					});
				}
			});
			return constantInts[1] != 0;
		}
		NPC target = Combat.getAttackableNPC(npc -> {
			return isTrue(npc.getName().toLowerCase().contains(monster.getNpcName().toLowerCase()) ? 1 : 0) && isZero(npc.isDead() ? 1 : 0);
		});

		if (isNull(target) && isTrue(isPlayerInArea(monster) ? 1 : 0)) {
			Log.info(constantStrings[constantInts[6]]);
			return constantInts[0] != 0;
		}
		else if (isNull(target) && isZero(isPlayerInArea(monster) ? 1 : 0)) {
			Log.info(constantStrings[constantInts[7]]);
			if (isTrue(Movement.shouldWalk() ? 1 : 0)) {
				Movement.walkTo(monster.getSlayerLocation().getCenter());
			}
			return constantInts[1] != 0;
		}

		if (isLessThan(Players.getLocal().getWorldLocation().distanceTo(monster.getSlayerLocation().getCenter()), constantInts[8]) && (!isNotNull(target) || !isZero(Reachable.isInteractable(target) ? 1 : 0))) {
			plugin.endsInNine(plugin.getTaskCount());
			Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
			if (isNotNull(weapon) && isNotEqual(weapon.getId(), plugin.getStartingWeaponId()) && Inventory.contains(new int[] {plugin.getStartingWeaponId()})) {
				System.out.println(plugin.getStartingWeaponId());
				Inventory.getFirst(new int[] {
					plugin.getStartingWeaponId()
				}).interact(constantStrings[constantInts[10]]);
				plugin.setPaused(constantInts[0] != 0);
				return constantInts[1] != 0;
			}
			if (isNull(target)) {
				return constantInts[0] != 0;
			}
			target.interact(constantStrings[constantInts[11]]);
			return constantInts[1] != 0;
		}
		Log.info(constantStrings[constantInts[9]]);
		if (isTrue(Movement.shouldWalk() ? 1 : 0)) {
			Movement.walkTo(monster.getSlayerLocation().getCenter());
		}
		return constantInts[1] != 0;
	}

	private static boolean isNotNull(final Object objectReference) {
		return objectReference != null;
	}

	@Inject
	public AttackTask(
		SquireSkipperPlugin plugin,
		SquireSkipperConfig config
	) {
		this.plugin = plugin;
		this.config = config;
	}

	// Decrypts with a cipher keyed by the full digest of the given key
	private static String decryptWithDigestKey(final String src, final String digest) {
		try {
			SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(digest.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constantInts[2], secretKeySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(src.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (final Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static boolean isNotEqual(final int leftSide, final int rightSide) {
		return leftSide != rightSide;
	}

	private static boolean isTrue(final int intValue) {
		return !isZero(intValue);
	}

	private static boolean isLessThan(final int leftSide, final int rightSide) {
		return leftSide < rightSide;
	}

	private static int[] constantInts;

	private static String constantStrings[];

	private static void initInts() {
		constantInts = new int[22];
		constantInts[0] = (0xfa ^ 0x8f ^ (4 ^ 0x2f)) & (0x61 ^ 3 ^ (4 ^ 0x38) ^ -" ".length());
		constantInts[1] = " ".length();
		constantInts[2] = "  ".length();
		constantInts[3] = "   ".length();
		constantInts[4] = 0x3d ^ 0x66 ^ (0xd2 ^ 0x8d);
		constantInts[5] = 0x4e ^ 0x41;
		constantInts[6] = 9 ^ 0xc;
		constantInts[7] = 0x65 ^ 0x63;
		constantInts[8] = 135 + 180 - 243 + 118 ^ 83 + 89 - 77 + 72;
		constantInts[9] = 0x31 ^ 0x36;
		constantInts[10] = 0xcf ^ 0xc7;
		constantInts[11] = 0xf3 ^ 0xbe ^ (0x81 ^ 0xc5);
		constantInts[12] = 0x65 ^ 0x6f;
		constantInts[13] = 0x2e ^ 0x41 ^ (0x6a ^ 0xe);
		constantInts[14] = 0x7b ^ 0x77 ^ (8 ^ 0x56) & ~(0x1c ^ 0x42);
		constantInts[15] = 0x84 ^ 0x89;
		constantInts[16] = 0x7e ^ 0x70;
		constantInts[17] = 3 + 112 - 70 + 108 ^ 71 + 120 - 75 + 21;
		constantInts[18] = 0x81 ^ 0x90;
		constantInts[19] = 0xcf ^ 0xb8 ^ (0x41 ^ 0x24);
		constantInts[20] = 60 + 8 - -47 + 49 ^ 61 + 114 - 124 + 132;
		constantInts[21] = 0x42 ^ 0x34 ^ (0x54 ^ 0x36);
	}

	private static void initStrings() {
		constantStrings = new String[constantInts[21]];
		constantStrings[constantInts[0]] = decryptWithDigestKey("", "");
		constantStrings[constantInts[1]] = desDecrypt("", "");
		constantStrings[constantInts[2]] = desDecrypt("", "");
		constantStrings[constantInts[3]] = desDecrypt("", "");
		constantStrings[constantInts[4]] = xorDecode("", "");
		constantStrings[constantInts[6]] = desDecrypt("", "");
		constantStrings[constantInts[7]] = decryptWithDigestKey("", "");
		constantStrings[constantInts[9]] = xorDecode("", "");
		constantStrings[constantInts[10]] = decryptWithDigestKey("", "");
		constantStrings[constantInts[11]] = desDecrypt("", "");
		constantStrings[constantInts[12]] = desDecrypt("", "");
		constantStrings[constantInts[13]] = decryptWithDigestKey("", "");
		constantStrings[constantInts[14]] = desDecrypt("", "");
		constantStrings[constantInts[15]] = decryptWithDigestKey("", "");
		constantStrings[constantInts[16]] = xorDecode("", "");
		constantStrings[constantInts[5]] = xorDecode("", "");
		constantStrings[constantInts[17]] = decryptWithDigestKey("", "");
		constantStrings[constantInts[18]] = decryptWithDigestKey("", "");
		constantStrings[constantInts[19]] = desDecrypt("", "");
		constantStrings[constantInts[20]] = desDecrypt("", "");
	}

	static {
		initInts();
		initStrings();
	}
}
