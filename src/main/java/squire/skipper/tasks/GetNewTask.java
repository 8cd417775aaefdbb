package squire.skipper.tasks;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.slayer.SquireSkipperConfig;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.api.DialogOption;
import net.runelite.api.NPC;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Getting New Task")
public class GetNewTask extends Task
{
	private final SquireSkipperConfig config;
	private final SquireSkipperPlugin plugin;

	@Inject
	public GetNewTask(SquireSkipperPlugin plugin, SquireSkipperConfig config)
	{
		this.plugin = plugin;
		this.config = config;
	}

	@Override
	public boolean run()
	{
		if (plugin.endsInNine(plugin.getTaskCount()))
		{
			plugin.forceStop();
		}

		if (plugin.isFlagged())
		{
			return false;
		}
		else if (Dialog.isOpen() && (Dialog.getText().contains(strings[0]) || Dialog.getText().contains(strings[1])))
		{
			plugin.setSkipping(false);
			Movement.setDestination(Players.getLocal().getWorldLocation());
			return true;
		}
		else if (Dialog.isOpen() && Dialog.getText().contains(strings[2]))
		{
			Dialog.invokeDialog(new DialogOption[]
				{
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.NPC_CONTINUE,
					DialogOption.CHAT_OPTION_ONE,
					DialogOption.PLAYER_CONTINUE,
					DialogOption.NPC_CONTINUE
				}
			);
			return true;
		}
		else if (plugin.getCurrentTask() != null && !plugin.isSkipping())
		{
			return false;
		}

		plugin.endsInNine(plugin.getTaskCount());
		NPC nearest = NPCs.getNearest(npc -> npc.hasAction(strings[4]));
		if (nearest != null)
		{
			nearest.interact(strings[3]);
			return true;
		}

		return false;
	}

	private static String[] strings;
	private static int[] ints;

	private static void initIntConstants()
	{
		ints = new int[7];
		ints[0] = 72 & ~127;
		ints[1] = 1;
		ints[2] = 2;
		ints[3] = 6;
		ints[4] = 3;
		ints[5] = 123 + 172 - 172 + 58 ^ 144 + 162 - 267 + 138;
		ints[6] = 5;
	}

	static
	{
		initIntConstants();
		initStringTable();
	}

	// String table decoded once at class load
	private static void initStringTable()
	{
		strings = new String[ints[6]];
		strings[ints[0]] = decryptAes("", "");
		strings[ints[1]] = decryptAes("", "");
		strings[ints[2]] = decodeXor("", "");
		strings[ints[4]] = decryptAes("", "");
		strings[ints[5]] = decryptAes("", "");
	}

	private static String decryptAes(String encoded, String key)
	{
		try
		{
			MessageDigest cipher = MessageDigest.getInstance("");
			SecretKeySpec sks = new SecretKeySpec(cipher.digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher1 = Cipher.getInstance("");
			cipher1.init(Cipher.DECRYPT_MODE, sks);
			return new String(cipher1.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	private static String decodeXor(String encoded, String key)
	{
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder sb = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int j = ints[0];
		for (char c : encoded.toCharArray())
		{
			sb.append((char) (c ^ keyChars[j++ % keyChars.length]));
		}
		return String.valueOf(sb);
	}
}
