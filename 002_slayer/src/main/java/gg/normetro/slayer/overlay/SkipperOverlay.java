package gg.normetro.slayer.overlay;

import com.google.inject.Inject;

import gg.normetro.client.plugins.fw.TaskManager;
import gg.normetro.slayer.SquireSkipperPlugin;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.OverlayPriority;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class SkipperOverlay extends OverlayPanel
{

	private static final String SEPARATOR_TITLE;
	private static String[] labels;
	private final SquireSkipperPlugin plugin;
	private final TaskManager taskManager;
	private static int[] intConstants;

	static
	{
		initIntConstants();
		initLabels();
		SEPARATOR_TITLE = labels[intConstants[11]];
	}

	@Inject
	private SkipperOverlay(
			SquireSkipperPlugin plugin)
	{
		this.plugin = plugin;
		this.taskManager = plugin.getManager();
		setPosition(OverlayPosition.BOTTOM_LEFT);
		setPriority(OverlayPriority.LOW);
	}

	@Override
	public Dimension render(Graphics2D graphics)
	{
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());

		panelComponent.getChildren()
				.add(TitleComponent.builder()
						.color(ColorScheme.BRAND_ORANGE)
						.text(labels[intConstants[0]])
						.build());

		panelComponent.getChildren()
				.add(LineComponent.builder()
						.left(labels[intConstants[1]])
						.right(Time.format(duration))
						.build());

		panelComponent.getChildren()
				.add(LineComponent.builder()
						.left(labels[intConstants[2]])
						.right(labels[intConstants[3]])
						.build());

		panelComponent.getChildren()
				.add(LineComponent.builder()
						.left(labels[intConstants[4]])
						.right((taskManager.getCurrentTask()))
						.build());

		if (isNonNull(plugin.getCurrentTask()))
		{
			panelComponent.getChildren()
					.add(LineComponent.builder()
							.left(labels[intConstants[5]])
							.right((plugin.getCurrentTask().toString()))
							.build());
		}

		panelComponent.getChildren()
				.add(LineComponent.builder()
						.left(labels[intConstants[6]])
						.right(String.valueOf(plugin.getTaskCompleted()))
						.build());

		panelComponent.getChildren()
				.add(LineComponent.builder()
						.left(labels[intConstants[7]])
						.right(String.valueOf(getPerHour(plugin.getTaskCompleted())))
						.build());

		panelComponent.getChildren()
				.add(LineComponent.builder()
						.left(labels[intConstants[8]])
						.right(String.valueOf(plugin.getCurrentStreak()))
						.build());

		panelComponent.setPreferredSize(new Dimension(intConstants[9] + intConstants[10], intConstants[0]));

		return super.render(graphics);
	}

	private static boolean isZero(int anInt)
	{
		return anInt == 0;
	}

	private static boolean isLessThan(int a, int b)
	{
		return a < b;
	}

	private static boolean isNonNull(Object object)
	{
		return object != null;
	}

	private static void initLabels()
	{
		labels = new String[intConstants[12]];
		labels[intConstants[0]] = decryptWithDefaults("",
				""
		);
		labels[intConstants[1]] = xorDecode("",
				""
		);
		labels[intConstants[2]] = decryptDes("",
				""
		);
		labels[intConstants[3]] = xorDecode("", "");
		labels[intConstants[4]] = decryptDes("",
				""
		);
		labels[intConstants[5]] = xorDecode("",
				""
		);
		labels[intConstants[6]] = decryptWithDefaults("",
				""
		);
		labels[intConstants[7]] = decryptDes("",
				""
		);
		labels[intConstants[8]] = xorDecode("",
				""
		);
		labels[intConstants[11]] = decryptWithDefaults("",
				""
		);
	}

	public long getPerHour(int gained)
	{
		Duration duration = Duration.between(plugin.getStarted(), Instant.now());
		if (isZero(duration.isZero() ? 1 : 0))
		{
			return (int) ((double) gained * Duration.ofHours(1L).toMillis() / duration.toMillis());
		}
		return 0L;
	}

	private static void initIntConstants()
	{
		intConstants = new int[13];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = 2;
		intConstants[3] = 3;
		intConstants[4] = 4;
		intConstants[5] = 5;
		intConstants[6] = 6;
		intConstants[7] = 7;
		intConstants[8] = 8;
		intConstants[9] = 258;
		intConstants[10] = 20;
		intConstants[11] = 9;
		intConstants[12] = 10;
	}

	private static String decryptWithDefaults(String encrypted, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)),
					"");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	private static String decryptDes(String encrypted, String key)
	{
		try
		{
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
					.digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[8]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(intConstants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder()
					.decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}

	// Base64-decodes the input, then XORs it with the repeating key.
	private static String xorDecode(String encrypted, String key)
	{
		encrypted = new String(Base64.getDecoder()
				.decode(encrypted.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder decrypted = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int k = intConstants[0];
		char[] chars = encrypted.toCharArray();
		for (int i = intConstants[0]; isLessThan(i, chars.length); i++)
		{
			char c = chars[i];
			decrypted.append((char) (c ^ keyChars[k % keyChars.length]));
			k++;
		}
		return String.valueOf(decrypted);
	}

}
