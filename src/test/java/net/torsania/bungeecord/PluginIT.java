/*
 * Starts the stub proxy over the plug-in jars in target and checks the loaded plug-in from
 * outside: the channel it registers, its console lines on enable and disable, how it runs backend
 * plug-in messages as console commands, and how its message helper colours and prefixes text.
 */
package net.torsania.bungeecord;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import java.io.File;
import java.util.*;

import net.md_5.bungee.BungeeCord;
import net.md_5.bungee.api.CommandSender;
import net.md_5.bungee.api.connection.ProxiedPlayer;
import net.md_5.bungee.api.plugin.*;
import org.junit.jupiter.api.Test;

class PluginIT {

    /**
     * Static, so all tests share one proxy and one console mock; each console verify expects its
     * message exactly once over the whole run.
     */
    static final BungeeCord proxy = BungeeCord.start(new File("target"));
    static final String key = "SpigotCommandToBungeeCord";

    @Test
    void loadsEnablesAndDisables() {
        assertTrue(proxy.getChannels().contains("VoouchsInt"));
        verify(proxy.getConsole()).sendMessage("§cLoaded - Torsania BungeeCord Utilities.");
        proxy.stop();
        verify(proxy.getConsole()).sendMessage("§cUnloaded - Torsania BungeeCord Utilities.");
    }

    @Test
    void runsOnlyBackendCommandsAsConsole() {
        List<Object> runs = new ArrayList<>();
        proxy.getPluginManager().registerCommand(null, new Command("record") {
            @Override
            public void execute(CommandSender sender, String[] args) {
                runs.add(sender);
                runs.addAll(List.of(args));
            }
        });
        // Writes the key and the command as two UTF strings sent from the lobby server; the
        // plug-in must run record as the console with args a and b.
        proxy.send(proxy.lobby, "VoouchsInt", key, "record a b");
        assertEquals(List.of(proxy.getConsole(), "a", "b"), runs);
        verify(proxy.getConsole()).sendMessage("§4§lLOG : Received Command: 'record a b' executing..");

        // Each of these sends breaks one condition (channel tag, key, or a player as sender
        // instead of a server), so runs keeps only its three entries from the first send.
        proxy.send(proxy.lobby, "OtherChannel", key, "record");
        proxy.send(proxy.lobby, "VoouchsInt", "OtherKey", "record");
        proxy.send(mock(ProxiedPlayer.class), "VoouchsInt", key, "record");
        assertEquals(3, runs.size());
    }

    @Test
    void messageUtilColoursAndPrefixes() throws Exception {
        Plugin main = proxy.getPluginManager().getPlugin("TorsaniaUtilities");
        Object util = main.getClass().getMethod("getMessagesUtil").invoke(main);
        Class<?> type = util.getClass();
        ProxiedPlayer player = mock(ProxiedPlayer.class);
        type.getMethod("sendPrivateMessage", CommandSender.class, String.class).invoke(util, player, "&aHi");
        type.getMethod("insufficientRank", ProxiedPlayer.class).invoke(util, player);
        type.getMethod("sendBroadcast", String.class).invoke(util, "&bAll");

        // Colour codes written with & come back as § codes after this prefix, so "&aHi" arrives as
        // "§aHi".
        String prefix = "§3§lVoouchs Util §8» §3";
        verify(player).sendMessage(prefix + "§aHi");
        verify(player).sendMessage(prefix + "§cNo permission");
        verify(proxy.getConsole()).sendMessage(prefix + "§bAll");
    }

}
