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

@TaskDesc(
		name = "Attacking"
)
public class AttackTask extends Task
{

	private final SquireSkipperPlugin plugin;
	private final SquireSkipperConfig config;
	private static String[] labels;
	private static int[] intConstants;

	static
	{
		initIntConstants();
		initLabels();
	}

	private static void initLabels()
	{
		labels = new String[intConstants[3]];
		labels[intConstants[0]] = decryptDes("", "");
		labels[intConstants[2]] = decryptBlowfish("", "");
	}

	@Override
	public boolean run()
	{
		if (isNonNull(Players.getLocal().getInteracting()))
		{
			return intConstants[0] != 0;
		}
		if (isNonZero(plugin.isNeedSupplies() ? 1 : 0))
		{
			return intConstants[0] != 0;
		}
		if (isZero(Dialog.isOpen() ? 1 : 0) && (!isNonZero(Dialog.isViewingOptions() ? 1 : 0)))
		{
			if (isZero(Movement.shouldWalk() ? 1 : 0))
			{
				return intConstants[0] != 0;
			}
			SlayerMonster monster = plugin.getCurrentTask();
			if (isNull(monster))
			{
				return intConstants[0] != 0;
			}
			if (isGreaterOrEqual(Movement.getRunEnergy(), intConstants[1]) && isZero(Movement.isRunEnabled() ? 1 : 0))
			{
				Movement.toggleRun();
				return intConstants[2] != 0;
			}
			NPC target = Combat.getAttackableNPC(
					npc -> isNonZero(npc.getName().toLowerCase()
							.contains(monster.getNpcName().toLowerCase()) ? 1 : 0) && isZero(npc.isDead() ? 1 : 0));
			if (isNull(target))
			{
				if (isZero(isInLocation(monster) ? 1 : 0))
				{
					Movement.walkTo(monster.getSlayerLocation());
					return intConstants[2] != 0;
				}
				return intConstants[0] != 0;
			}
			if (isZero(Reachable.isInteractable(target) ? 1 : 0))
			{
				Movement.walkTo(target);
				return intConstants[2] != 0;
			}
			plugin.checkStreak(plugin.getCurrentStreak());
			Item weapon = Equipment.fromSlot(EquipmentInventorySlot.WEAPON);
			if (isNonNull(weapon)
					&& Inventory.contains(new int[]{plugin.getWeaponID()})
					&& notEquals(weapon.getId(), plugin.getWeaponID()))
			{
				System.out.println("Swapping to " + plugin.getWeaponID());
				Inventory.getFirst(new int[]{plugin.getWeaponID()})
						.interact(labels[intConstants[0]]);
				plugin.setShouldSwap(intConstants[0] != 0);
				return intConstants[2] != 0;
			}
			target.interact(labels[intConstants[2]]);
			return intConstants[2] != 0;
		}
		return intConstants[0] != 0;
	}

	private static boolean isNull(Object object)
	{
		return object == null;
	}

	private static boolean isNonZero(int anInt)
	{
		return anInt != 0;
	}

	private static boolean isGreaterOrEqual(int a, int b)
	{
		return a >= b;
	}

	private static boolean isZero(int anInt)
	{
		return anInt == 0;
	}

	private static boolean notEquals(int a, int b)
	{
		return a != b;
	}

	private static boolean isNonNull(Object object)
	{
		return object != null;
	}

	private static void initIntConstants()
	{
		intConstants = new int[5];
		intConstants[0] = 0;
		intConstants[1] = 15;
		intConstants[2] = 1;
		intConstants[3] = 2;
		intConstants[4] = 8;
	}

	public boolean isInLocation(SlayerMonster monster)
	{
		return monster.getSlayerLocation().contains(Players.getLocal());
	}

	@Inject
	public AttackTask(SquireSkipperPlugin plugin, SquireSkipperConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	private static String decryptDes(String encrypted, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptBlowfish(String encrypted, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					"Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(intConstants[3], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

}
