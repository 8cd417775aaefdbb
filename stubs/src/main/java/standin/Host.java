// Stand-in for the game client, which is not to be had here: it builds the plugin's injector as a
// client does, starts and stops the plugin, posts game messages and runs game ticks.
package standin;

import com.google.inject.Guice;
import com.openosrs.client.game.NPCManager;
import gg.normetro.slayer.SquireSkipperPlugin;
import net.runelite.api.ChatMessageType;
import net.runelite.api.Client;
import net.runelite.api.events.ChatMessage;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class Host
{
	public final EventBus eventBus = new EventBus();
	public final ConfigManager configManager = new ConfigManager();
	public final OverlayManager overlayManager = new OverlayManager();
	public final SquireSkipperPlugin plugin = new SquireSkipperPlugin();

	public Host()
	{
		Guice.createInjector(binder ->
		{
			binder.bind(Client.class).toInstance(Static.getClient());
			binder.bind(ConfigManager.class).toInstance(configManager);
			binder.bind(OverlayManager.class).toInstance(overlayManager);
			binder.bind(EventBus.class).toInstance(eventBus);
			binder.bind(NPCManager.class).toInstance(new NPCManager());
			binder.bind(SquireSkipperPlugin.class).toInstance(plugin);
			binder.install(plugin);
		});
	}

	public void start() throws Exception
	{
		plugin.startUp();
	}

	public void stop() throws Exception
	{
		plugin.shutDown();
	}

	public void message(String text)
	{
		eventBus.post(new ChatMessage(ChatMessageType.GAMEMESSAGE, text));
	}

	// One game tick; returns the name of the last task that acted, if any.
	public String tick()
	{
		return plugin.tick();
	}
}
