package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegionTimeTest {
    static final String SAND = "minecraft:falling_block";

    /** The height of the falling sand above x, z. */
    static double height(Game game, double x, double z) throws Exception {
        // Falling sand sits at block centres, such as 6.5, so exact equality finds it. There is no
        // result if no sand is above x, z.
        return game.entities(SAND).stream().filter(e -> e.x() == x && e.z() == z).findFirst().orElseThrow().y();
    }

    /** The block that the block word shows at the position. */
    static String block(Game game, String position) throws Exception {
        int from = game.lines.size();
        game.type("block " + position);
        // 8 is the length of "[block] ".
        return game.lines.subList(from, game.lines.size()).stream().filter(line -> line.startsWith("[block] ")).findFirst().orElseThrow().substring(8);
    }

    @Test
    void sandAndDaylightDetectorsRunFasterSlowerOrNotAtAllInsideRegions(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // The regions are frozen (0) around 6 30 9, double speed around 6 30 0, and half speed
            // around -6 30 0. The sand at 0 30 -8 is outside all of them.
            game.type("/quantumfill 4 3 6 8 40 12 0", "/quantumfill 4 3 -3 8 40 3 2", "/quantumfill -8 3 -3 -4 40 3 0.5", "wait 2");
            // Placed at once: the sand's scheduled tick, then its fall as an entity, at each region's rate.
            game.type("/setblock 6 30 9 minecraft:sand", "/setblock 6 30 0 minecraft:sand", "/setblock -6 30 0 minecraft:sand", "/setblock 0 30 -8 minecraft:sand", "wait 10");
            double fast = height(game, 6.5, 0.5), normal = height(game, 0.5, -7.5), slow = height(game, -5.5, 0.5);
            assertTrue(fast < normal - 2 && normal < slow - 0.5 && slow < 30, fast + " " + normal + " " + slow);
            game.type("wait 40");
            // Ten ticks in, the frozen sand is still a block. Fifty ticks in, the fast and normal
            // sand have landed at y 4, and the half-speed sand is still above 4.
            for (String position : new String[] {"6 30 9", "6 4 0", "0 4 -8"}) assertEquals("Block{minecraft:sand}", block(game, position));
            assertTrue(height(game, -5.5, 0.5) > 4);

            // A daylight detector's block entity ticks outside (it reads the morning sun), not in the frozen region.
            game.type("/setblock 7 4 9 minecraft:daylight_detector", "/setblock 1 4 -8 minecraft:daylight_detector", "wait 25");
            assertEquals("Block{minecraft:daylight_detector}{power=0, inverted=false}", block(game, "7 4 9"));
            assertEquals("Block{minecraft:daylight_detector}{power=7, inverted=false}", block(game, "1 4 -8"));
            // A region faster than the server loop's steps runs at each step.
            game.type("/quantumfill 20 3 20 24 40 24 50", "/setblock 22 30 22 minecraft:sand", "wait 10");
            // At multiplier 50 the sand lands within ten ticks.
            assertEquals("Block{minecraft:sand}", block(game, "22 4 22"));
        }
    }

    @Test
    void sandFallingIntoAFrozenOrRewindingRegionStopsThereAndFallsOnWhenItIsRemoved(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // Neither the scheduled tick nor the block entity runs while a region rewinds.
            game.type("/quantumfill -8 3 -3 -4 40 3 -1", "wait 2", "/setblock -6 30 0 minecraft:sand", "/setblock -5 4 1 minecraft:daylight_detector",
                    "/setblock 4 30 0 minecraft:sand", "wait 25");
            // In the rewinding region the sand has not started to fall, and the detector has not
            // read the sun.
            assertEquals("Block{minecraft:sand}", block(game, "-6 30 0"));
            assertEquals("Block{minecraft:daylight_detector}{power=0, inverted=false}", block(game, "-5 4 1"));
            // Sand already falling stops in the air when a frozen region is made around it.
            game.type("/quantumfill 2 3 -2 6 40 2 0", "wait 2");
            double held = height(game, 4.5, 0.5);
            game.type("wait 10");
            // Sand in the frozen region does not move at all, so its height is compared exactly.
            assertEquals(held, height(game, 4.5, 0.5));
            game.type("/quantumclear", "wait 5");
            // Once the region is removed, the held sand falls on.
            assertTrue(height(game, 4.5, 0.5) < held);
        }
    }
}
