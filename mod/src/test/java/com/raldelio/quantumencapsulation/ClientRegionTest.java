package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClientRegionTest {
    /** Sets the region's multiplier and waits until the client's copy of the region has it. */
    static void setMultiplier(Game game, String id, float multiplier) throws Exception {
        // The client copy is polled up to 40 times, one tick each. If it never matches, the method
        // simply returns and later assertions report the failure.
        game.type("/quantumsettimemultiplier " + id + " " + multiplier);
        String shown = "[region] client minecraft:overworld " + id + " ";
        for (int i = 0; i < 40; i++)
            if (game.clear().type("wait 1", "regions").lines.stream().anyMatch(line -> line.startsWith(shown) && line.contains(" multiplier " + multiplier) && line.contains("rewinding") == multiplier < 0)) return;
    }

    @Test
    void theClientDrawsItsRegionsAndARewindTakesBackItsSlotAndScreen(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // The arguments are two corners and a multiplier of 1.
            game.type("/quantumfill -3 3 -3 4 6 3 1", "wait 2", "regions", "hud");
            // Splitting "[region] client minecraft:overworld <id> ..." on spaces puts the id at
            // index 3.
            String id = game.await(line -> line.startsWith("[region] client ")).split(" ")[3];
            // The box is drawn back from its upper corner: its first vertex lies its depth (6) away.
            assertTrue(game.await(line -> line.startsWith("[drawn] ")).contains("24 vertices from (0.0, 0.0, -6.0)"));

            // The client reports its slots and the screen it opened; rewinding the region takes them back.
            game.type("slot 3", "wait 3", "slot 5", "wait 3", "hold quantumencapsulation:quantum_clock", "use", "wait 3");
            game.type("/quantumsettimemultiplier " + id + " -1", "wait 20", "regions");
            assertTrue(game.printed("[region] client minecraft:overworld " + id + " from (-3.0, 3.0, -3.0) to (4.0, 6.0, 3.0) multiplier -1.0 rewinding"));
            // The state is polled up to 10 times, five ticks each, until both the screen and the
            // slot report are back.
            for (int i = 0; i < 10 && !(game.printed("[screen] none") && game.printed("[slot 0*]")); i++) game.clear().type("wait 5", "screen", "inventory");
            assertTrue(game.printed("[screen] none") && game.printed("[slot 0*]"), String.join("\n", game.lines));

            // Changing the bounds while rewinding keeps the region's multiplier at -1.0.
            game.type("/quantumsetbounds " + id + " 0 3 0 2 5 2", "wait 2", "regions");
            assertTrue(game.printed("[region] client minecraft:overworld " + id + " from (0.0, 3.0, 0.0) to (2.0, 5.0, 2.0) multiplier -1.0"));
            game.clear().type("/quantumunfill " + id, "wait 2", "regions");
            // Unfilling the region also removes the client's copy, so no "[region]" line remains.
            assertFalse(game.printed("[region]"));
        }
    }

    @Test
    void aRewindTakesBackTheCreativeTab(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // In creative mode the inventory key opens the creative inventory, which shows its tab.
            game.type("/gamemode creative", "/quantumfill -3 3 -3 4 6 3 1", "wait 2", "regions");
            String id = game.await(line -> line.startsWith("[region] client ")).split(" ")[3];
            game.type("press e", "wait 20", "click itemGroup.redstone", "hud");
            assertTrue(game.await(line -> line.startsWith("[hud] ")).contains("itemGroup.redstone"));
            // The rewind gives the first tab back before it closes the screen.
            game.type("wait 20", "/quantumsettimemultiplier " + id + " -1");
            // This waits up to 20 polls of 4 ticks each, 80 ticks in all.
            for (int i = 0; i < 20 && !game.printed("[hud] itemGroup.buildingBlocks"); i++) game.type("wait 4", "hud");
            assertTrue(game.printed("[hud] itemGroup.buildingBlocks"), String.join("\n", game.lines));
        }
    }

    @Test
    void aRewindSwingsTheHandAndReopensAClosedInventory(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            game.type("/quantumfill -3 3 -3 4 6 3 1", "wait 2", "regions");
            String id = game.await(line -> line.startsWith("[region] client ")).split(" ")[3];
            game.type("attack 1", "wait 10", "press e", "wait 10", "press escape", "wait 10", "screen");
            assertTrue(game.printed("[client swing] main hand") && game.printed("[screen] none"));
            game.clear().type("/quantumsettimemultiplier " + id + " -1");
            // The trailing space makes the screen name match exactly, not as a prefix of a longer
            // one.
            for (int i = 0; i < 20 && !(game.printed("[screen] net.minecraft.class_490 ") && game.printed("[client swing] main hand")); i++) game.type("wait 4", "screen");
            assertTrue(game.printed("[screen] net.minecraft.class_490 ") && game.printed("[client swing] main hand"), String.join("\n", game.lines));
        }
    }

    @Test
    void aFrozenRegionsParticlesNeitherMoveNorAge(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // A flame in a region of multiplier 0, then one outside it: both are drawn, on one particle sheet.
            game.type("/quantumfill -3 3 -3 4 6 3 0", "wait 2", "/particle minecraft:flame 0 4 0", "/particle minecraft:flame 8 4 0", "wait 2", "hud");
            String both = game.await(line -> line.startsWith("[drawn] ")).split(" \\| ")[0];
            // 8 vertices means two flames of 4 vertices each, drawn in one batch.
            assertTrue(both.startsWith("[drawn] minecraft:textures/atlas/particles.png 8 vertices from "), both);
            // Past a flame's longest life (44 ticks) the outer one is gone; the frozen one is drawn where it was.
            game.clear().type("wait 60", "hud");
            // The remaining text, its positions included, must be unchanged: only the frozen flame
            // is left.
            assertEquals(both.replace("8 vertices", "4 vertices"), game.await(line -> line.startsWith("[drawn] ")).split(" \\| ")[0]);
        }
    }

    @Test
    void aRewindingRegionFadesTitlesBackwardsAndItsRewindShowsTheRecordedTitle(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            game.type("/quantumfill -3 3 -3 4 6 3 1", "wait 2", "regions");
            String id = game.await(line -> line.startsWith("[region] client ")).split(" ")[3];
            // A title fading in over 1 tick and out over 2000: while rewinding it fades in over 2000, so it is not drawn yet.
            setMultiplier(game, id, -1);
            // The arguments are fade-in 1, stay 0 and fade-out 2000 ticks.
            game.clear().type("/title @s times 1 0 2000", "/title @s title Back", "hud");
            assertFalse(game.await(line -> line.startsWith("[hud]")).contains("Back"));
            setMultiplier(game, id, 1);
            game.clear().type("hud");
            assertTrue(game.await(line -> line.startsWith("[hud]")).contains("Back"));

            // The title shown is recorded; cleared, it comes back when the region rewinds, fading in over the 1 tick it was to fade out in.
            game.clear().type("/title @s times 2000 0 1", "/title @s title Hello", "/title @s clear", "wait 20", "hud", "/quantumsettimemultiplier " + id + " -1");
            assertFalse(game.printed("Hello"));
            for (int i = 0; i < 20 && !game.printed("Hello"); i++) game.type("wait 5", "hud");
            assertTrue(game.printed("[hud] Hello"), String.join("\n", game.lines));
        }
    }

    @Test
    void clientEntitiesTickAtTheirRegionsRate(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // Balls outside, in a frozen region and (placed last) in one of double speed: the client's ticks count their ages.
            game.type("/quantumfill 4 3 -2 7 6 2 0", "/quantumfill 8 3 -2 11 6 2 2", "wait 2");
            for (int x : new int[] {2, 5, 9}) game.type("hold minecrafifa:soccer_ball_bag", "useon " + x + " 3 0");
            game.type("wait 40");
            List<Game.Entity> balls = game.entities(Game.BALL);
            // Sorting by x gives the balls in the order outside (x 2), frozen (x 5) and double
            // speed (x 9).
            balls.sort(Comparator.comparingDouble(Game.Entity::x));
            int[] age = new int[3];
            for (int i = 0; i < 3; i++) {
                String id = balls.get(i).id();
                // The age is the number after " age " at the end of the line.
                age[i] = Integer.parseInt(game.await(line -> line.startsWith("[client entity] " + id + " ")).replaceAll(".* age ", ""));
            }
            assertEquals(0, age[1]);
            // After 40 ticks the outside ball is past 20, and the double-speed one must be at
            // least half again as old.
            assertTrue(age[0] > 20 && age[2] > 1.5 * age[0], Arrays.toString(age));
        }
    }
}
