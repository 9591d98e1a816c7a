// Stand-in for Minecraft 1.20.1's start (client Main), with Forge's loading: loads the mod, starts
// the world frozen at time 0 with the players named as arguments (default Dev; the first is an
// operator and the local client's player) and the entities saved in world/, then runs console
// lines from standard input.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.ModLoader;

public class Main {
    static {
        // The log shares standard output with the console; the level is set anew, since Maven's -q
        // sets it for the whole JVM that exec:java runs in.
        System.setProperty("org.slf4j.simpleLogger.logFile", "System.out");
        System.setProperty("org.slf4j.simpleLogger.defaultLogLevel", "info");
        System.setProperty("org.slf4j.simpleLogger.showThreadName", "false");
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = start(Path.of("."), args.length == 0 ? List.of("Dev") : List.of(args));
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null; ) {
            if (!line.isBlank()) server.handleConsoleInput(line.trim());
        }
    }

    /**
     * Loads the mod (its config from gameDir/config), then starts the server and its integrated
     * client, and brings back the entities saved in gameDir/world.
     */
    public static MinecraftServer start(Path gameDir, List<String> players) {
        ModLoader.load(gameDir.resolve("config"));
        MinecraftServer server = new MinecraftServer(players, gameDir.resolve("world"));
        new Minecraft(server);
        server.loadEntities();
        return server;
    }
}
