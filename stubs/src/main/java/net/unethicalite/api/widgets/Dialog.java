// Stand-in for the game, which is not to be had here: only what the plugin calls.
package net.unethicalite.api.widgets;

import java.util.Arrays;
import java.util.function.Predicate;
import net.runelite.api.DialogOption;
import standin.Game;

public class Dialog
{
	public static boolean isOpen()
	{
		return Game.dialogText != null || isViewingOptions();
	}

	public static String getText()
	{
		return Game.dialogText;
	}

	public static String getName()
	{
		return Game.dialogName;
	}

	public static boolean canContinue()
	{
		return Game.dialogText != null;
	}

	public static boolean isViewingOptions()
	{
		return !Game.dialogOptions.isEmpty();
	}

	public static boolean hasOption(Predicate<String> filter)
	{
		return Game.dialogOptions.stream().anyMatch(filter);
	}

	public static void chooseOption(Predicate<String> filter)
	{
		Game.act("chooseOption", Game.dialogOptions.stream().filter(filter).findFirst().orElse(null));
	}

	public static void continueSpace()
	{
		Game.act("continueSpace");
	}

	public static void invokeDialog(DialogOption... options)
	{
		Game.act("invokeDialog", Arrays.toString(options));
	}

	public static boolean isEnterInputOpen()
	{
		return Game.enterInputOpen;
	}

	public static void enterAmount(int amount)
	{
		Game.act("enterAmount", amount);
	}
}
