/*
 * Constructing this registers the command listener against the already stored Main instance.
 */
package net.torsania.bungeecord.Utilities;

import net.torsania.bungeecord.Channels.ExecuteCommand;
import net.torsania.bungeecord.Main;

public class InitializePlugin {

    public InitializePlugin() {
        new ExecuteCommand(Main.getInstance());
    }

}
