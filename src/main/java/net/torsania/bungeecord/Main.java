/*
 * Plugin entry point. onEnable stores the static instance first, because InitializePlugin and the
 * listener read it through getInstance. It then builds the MessageUtil, registers the listener and
 * registers the messaging channel.
 */
package net.torsania.bungeecord;

import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.plugin.Plugin;
import net.torsania.bungeecord.Utilities.InitializePlugin;
import net.torsania.bungeecord.Utilities.MessageUtil;

public class Main extends Plugin {

    private static Main instance;
    private MessageUtil messageUtil;

    /**
     * This tag is both registered with the proxy and compared against incoming messages in
     * ExecuteCommand.
     */
    public String PMCChannel = "VoouchsInt";

    @Override
    public void onEnable() {
        instance = this;

        this.messageUtil = new MessageUtil();

        new InitializePlugin();

        ProxyServer.getInstance().registerChannel(PMCChannel);
        getInstance().getProxy().getConsole().sendMessage("§cLoaded - Torsania BungeeCord Utilities.");
    }

    @Override
    public void onDisable() {
        getInstance().getProxy().getConsole().sendMessage("§cUnloaded - Torsania BungeeCord Utilities.");
    }

    public static Main getInstance() {
        return instance;
    }

    public MessageUtil getMessagesUtil() {
        return messageUtil;
    }

}
