/*
 * Checks that regions survive a restart. An encapsulator region and two fill regions, one of them
 * rewinding, are made before the game quits. A second game in the same directory must list the
 * same regions, and must reopen the encapsulator with its saved name and size. It must also drop
 * the encapsulator's region once the power is gone.
 */
package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PersistenceTest {
    /** The server's regions as the time word shows them, without their clocks. */
    private static List<String> regions(Game game) throws Exception {
        int from = game.lines.size();
        game.type("time");
        return List.copyOf(game.lines).subList(from, game.lines.size()).stream()
                .filter(line -> line.startsWith("[time] region")).map(line -> line.replaceAll(" time -?\\d+ time of day \\d+$", "")).sorted().toList();
    }

    @Test
    void regionsAndTheEncapsulatorsRegionAreBackAfterARestart(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        List<String> before;
        try (Game game = new Game(dir.toFile())) {
            game.type("/setblock 3 4 3 quantumencapsulation:quantum_encapsulator", "wait 2");
            EncapsulatorTest.configure(game, "0", "2.5", "4", "2");
            game.type("/setblock 4 4 3 minecraft:redstone_block", "/quantumfill 10 4 10 12 6 12 -2", "/quantumfill 20 4 20 22 6 22 0.5", "wait 2");
            before = regions(game);
            assertEquals(3, before.size());
            assertTrue(before.stream().anyMatch(line -> line.endsWith("multiplier -2.0 rewinding")));
            game.quit();
        }
        try (Game game = new Game(dir.toFile())) {
            assertEquals(before, regions(game));
            // The encapsulator is back with its name and size (the client's copy too) and the id of its region.
            game.type("useon 3 4 3", "wait 1", "screen", "click gui.cancel");
            assertTrue(game.printed("Time Multiplier = 2.5 |"), String.join("\n", game.lines));
            assertTrue(game.printed("structure_block.size.x = 2 |"));
            game.type("/setblock 4 4 3 minecraft:air", "wait 2");
            // Unpowering leaves the two fill regions and removes only the encapsulator's one,
            // whose multiplier is 2.5.
            assertEquals(2, regions(game).size());
            assertTrue(regions(game).stream().noneMatch(line -> line.endsWith("multiplier 2.5")));
        }
    }
}
