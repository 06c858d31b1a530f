package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientRegionTest {
    @Test
    void theClientDrawsItsRegionsAndARewindTakesBackItsSlotAndScreen(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            game.type("/quantumfill -3 3 -3 4 6 3 1", "wait 2", "regions", "hud");
            String id = game.await(line -> line.startsWith("[region] client ")).split(" ")[3];
            // The box is drawn back from its upper corner: its first vertex lies its depth (6) away.
            assertTrue(game.await(line -> line.startsWith("[drawn] ")).contains("24 vertices from (0.0, 0.0, -6.0)"));

            // The client reports its slots and the screen it opened; rewinding the region takes them back.
            game.type("slot 3", "wait 3", "slot 5", "wait 3", "hold quantumencapsulation:quantum_clock", "use", "wait 3");
            game.type("/quantumsettimemultiplier " + id + " -1", "wait 20", "regions");
            assertTrue(game.printed("[region] client minecraft:overworld " + id + " from (-3.0, 3.0, -3.0) to (4.0, 6.0, 3.0) multiplier -1.0 rewinding"));
            for (int i = 0; i < 10 && !(game.printed("[screen] none") && game.printed("[slot 0*]")); i++) game.clear().type("wait 5", "screen", "inventory");
            assertTrue(game.printed("[screen] none") && game.printed("[slot 0*]"), String.join("\n", game.lines));

            game.type("/quantumsetbounds " + id + " 0 3 0 2 5 2", "wait 2", "regions");
            assertTrue(game.printed("[region] client minecraft:overworld " + id + " from (0.0, 3.0, 0.0) to (2.0, 5.0, 2.0) multiplier -1.0"));
            game.clear().type("/quantumunfill " + id, "wait 2", "regions");
            assertFalse(game.printed("[region]"));
        }
    }

    @Test
    void aFrozenRegionsParticlesNeitherMoveNorAge(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // A flame in a region of multiplier 0, then one outside it: both are drawn, on one particle sheet.
            game.type("/quantumfill -3 3 -3 4 6 3 0", "wait 2", "/particle minecraft:flame 0 4 0", "/particle minecraft:flame 8 4 0", "wait 2", "hud");
            String both = game.await(line -> line.startsWith("[drawn] ")).split(" \\| ")[0];
            assertTrue(both.startsWith("[drawn] minecraft:textures/atlas/particles.png 8 vertices from "), both);
            // Past a flame's longest life (44 ticks) the outer one is gone; the frozen one is drawn where it was.
            game.clear().type("wait 60", "hud");
            assertEquals(both.replace("8 vertices", "4 vertices"), game.await(line -> line.startsWith("[drawn] ")).split(" \\| ")[0]);
        }
    }
}
