/*
 * Formats chat text and sends it to one player, a command sender, everyone, or the console,
 * translating '&' colour codes through ChatColor. Most methods prepend the coloured prefix. Log
 * and debug lines use a fixed red label instead.
 */
package net.torsania.bungeecord.Utilities;

import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.ProxyServer;
import net.md_5.bungee.api.connection.ProxiedPlayer;

public class MessageUtil {

    public String colorize(String string) {
        return ChatColor.translateAlternateColorCodes('&', string);
    }

    public String getPrefix() {
        return colorize("&3&lVoouchs Util &8» &3");
    }

    public void insufficientRank(ProxiedPlayer player) {
        // The '§c' text already uses section signs, so it is appended without colorize.
        player.sendMessage(getPrefix() + "§cNo permission");
    }

    public void sendPrivateMessage(ProxiedPlayer player, String message) {
        player.sendMessage(getPrefix() + colorize(message));
    }

    public void sendPrivateMessage(CommandSender sender, String message) {
        sender.sendMessage(getPrefix() + colorize(message));
    }

    public void sendBroadcast(String message) {
        ProxyServer.getInstance().broadcast(getPrefix() + colorize(message));
    }

    public void sendConsoleMessage(String message) {
        ProxyServer.getInstance().getConsole().sendMessage(getPrefix() + colorize(message));
    }

    public void sendLog(String log) {
        // There is no prefix here. colorize also converts '&' codes inside the log text, so a
        // logged command containing "&a" shows partly green.
        ProxyServer.getInstance().getConsole().sendMessage(colorize("§4§lLOG : " + log));
    }

    public void sendDebug(String debug) { ProxyServer.getInstance().getConsole().sendMessage(colorize("§4§lDEBUG : " + debug)); }

}
