// Stand-in for the BungeeCord proxy: loads plug-in jars through the API's PluginManager.
package net.md_5.bungee;

import static org.mockito.Mockito.*;

import com.google.common.io.*;
import java.io.File;
import java.util.*;
import java.util.logging.Logger;

import net.md_5.bungee.api.*;
import net.md_5.bungee.api.connection.*;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.*;

public abstract class BungeeCord extends ProxyServer {

    private final PluginManager pluginManager = new PluginManager(this);
    private final CommandSender console = mock(CommandSender.class);
    private final ProxyConfig config = mock(ProxyConfig.class);
    private final Set<String> channels = new HashSet<>();
    public final Server lobby = mock(Server.class, RETURNS_DEEP_STUBS);

    public static BungeeCord start(File pluginsFolder) {
        BungeeCord proxy = spy(BungeeCord.class);
        setInstance(proxy);
        doAnswer(message -> {
            System.out.println((String) message.getArgument(0));
            return null;
        }).when(proxy.console).sendMessage(anyString());
        proxy.pluginManager.registerCommand(null, new Command("alert") {
            @Override
            public void execute(CommandSender sender, String[] args) {
                proxy.broadcast(String.join(" ", args));
            }
        });
        proxy.pluginManager.detectPlugins(pluginsFolder);
        proxy.pluginManager.loadPlugins();
        proxy.pluginManager.enablePlugins();
        return proxy;
    }

    public static void main(String[] args) {
        BungeeCord proxy = start(new File(args[0]));
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            proxy.send(proxy.lobby, "VoouchsInt", "SpigotCommandToBungeeCord", input.nextLine());
        }
        proxy.stop();
    }

    public void send(Connection sender, String tag, String key, String command) {
        ByteArrayDataOutput data = ByteStreams.newDataOutput();
        data.writeUTF(key);
        data.writeUTF(command);
        pluginManager.callEvent(new PluginMessageEvent(sender, null, tag, data.toByteArray()));
    }

    @Override
    public void stop() {
        // Only calls each plug-in's onDisable; BungeeCord's stop also disconnects players, closes
        // listeners and shuts the proxy down.
        pluginManager.getPlugins().forEach(Plugin::onDisable);
    }

    @Override
    public Logger getLogger() {
        return Logger.getLogger("BungeeCord");
    }

    @Override
    public PluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CommandSender getConsole() {
        return console;
    }

    @Override
    public ProxyConfig getConfig() {
        return config;
    }

    @Override
    public void registerChannel(String channel) {
        channels.add(channel);
    }

    @Override
    public Collection<String> getChannels() {
        return channels;
    }

    @Override
    public void broadcast(String message) {
        // Reaches only the console; BungeeCord's broadcast also sends the message to every
        // connected player.
        console.sendMessage(message);
    }

}
