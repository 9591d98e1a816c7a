package net.vellezo.copycat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.vellezo.copycat.entity.MimicEntity;

/**
 * Starts the game with the mod through the start, in a fresh folder with the given [mimic] config
 * lines (no file when null) or again in a used one, and runs console lines, returning what they print.
 */
final class Game {
    static final String QUIET = "enabled = false\n";

    final Path dir;
    final MinecraftServer server;
    final String started;

    Game(String config, String... players) {
        this(folder(config), players);
    }

    Game(Path dir, String... players) {
        this.dir = dir;
        MinecraftServer[] server = new MinecraftServer[1];
        started = capture(() -> server[0] = Main.start(dir, List.of(players)));
        this.server = server[0];
    }

    private static Path folder(String config) {
        try {
            Path dir = Files.createTempDirectory("copycat");
            Files.createDirectories(dir.resolve("config"));
            if (config != null) Files.writeString(dir.resolve("config/copycat-common.toml"), "[mimic]\n" + config);
            return dir;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    String run(String... commands) {
        return capture(() -> {
            for (String command : commands) server.handleConsoleInput(command);
        });
    }

    ServerLevel level() {
        return server.m_129880_(Level.f_46428_);
    }

    /** The mimic added last. */
    MimicEntity mimic() {
        return (MimicEntity) level().getEntities().get(level().getEntities().size() - 1);
    }

    /** x, y and z of the first mimic the output says was added, or null. */
    static double[] added(String output) {
        Matcher m = Pattern.compile("\\[entity] added copycat:mimic '.*?' at (\\S+) (\\S+) (\\S+)").matcher(output);
        return m.find() ? new double[] {Double.parseDouble(m.group(1)), Double.parseDouble(m.group(2)), Double.parseDouble(m.group(3))} : null;
    }

    static int count(String output, String part) {
        return output.split(Pattern.quote(part), -1).length - 1;
    }

    static String capture(Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            System.setOut(out);
        }
        out.print(printed);
        return printed.toString();
    }
}
