/*
 * Runs proxy console commands that backend servers send over the plugin messaging channel held in
 * Main. The constructor registers the listener. Each message on that channel is read as UTF
 * strings: first a key, then, for the single handled key, a command line that is logged and
 * dispatched as the console.
 */
package net.torsania.bungeecord.Channels;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.Server;
import net.md_5.bungee.api.event.PluginMessageEvent;
import net.md_5.bungee.api.plugin.Listener;
import net.md_5.bungee.event.EventHandler;
import net.torsania.bungeecord.Main;

public class ExecuteCommand implements Listener {

    private Main main;

    public ExecuteCommand(Main main) {
        this.main = main;
        ProxyServer.getInstance().getPluginManager().registerListener(main, this);
    }

    @EventHandler
    public void onPluginMessage(PluginMessageEvent event) {
        // Messages on other channels are ignored. The channel name comes from the Main singleton,
        // so onEnable must have set it first.
        if(!event.getTag().equals(Main.getInstance().PMCChannel)) return;

        // Throws if the message did not come from a backend server
        String server = ((Server) event.getSender()).getInfo().getName();
        ByteArrayInputStream bytestream = new ByteArrayInputStream(event.getData());
        DataInputStream datastream = new DataInputStream(bytestream);

        try {
            // Each readUTF reads a two-byte length followed by modified UTF-8. Unrecognised keys
            // match no case and are silently dropped.
            String commandKey = datastream.readUTF();
            switch(commandKey) {
                case "SpigotCommandToBungeeCord":
                    String finalCommand = datastream.readUTF();

                    main.getMessagesUtil().sendLog("Received Command: '" + finalCommand + "' executing..");
                    ProxyServer.getInstance().getPluginManager().dispatchCommand(ProxyServer.getInstance().getConsole(), finalCommand);
                    break;
            }
        } catch (IOException e) {
            // A truncated payload ends in an EOFException, which is printed here, and the message
            // is skipped.
            e.printStackTrace();
        }
    }

}
