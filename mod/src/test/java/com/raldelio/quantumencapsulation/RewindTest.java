/*
 * Checks rewinding. A negative multiplier replays a region's recorded history backwards and undoes
 * blocks, entities, inventory, effects, experience and the ball's movement inside it. Blocks
 * outside the region are left alone. The max save time caps how many ticks of history are kept.
 * The `history` helper reads the tick count from `/stats`, and `time` reads the first region's
 * clock through `QuantumCommandsTest.regions`. The second test checks that sand whose landing is
 * rewound becomes a falling entity again and lands once more.
 */
package com.raldelio.quantumencapsulation;

import static com.raldelio.quantumencapsulation.Game.BALL;
import static com.raldelio.quantumencapsulation.QuantumCommandsTest.regions;
import static com.raldelio.quantumencapsulation.RegionTimeTest.block;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RewindTest {
    /** The number of tick keys in the history, as /stats shows it. */
    static long history(Game game) throws Exception {
        // Only lines printed after this `/stats` are searched; `orElseThrow` fails the test if no
        // size line appears.
        int from = game.lines.size();
        game.type("/stats");
        return List.copyOf(game.lines).subList(from, game.lines.size()).stream().filter(line -> line.startsWith("[chat] Engine total size : "))
                .mapToLong(line -> Long.parseLong(line.substring(27))).findFirst().orElseThrow();
    }

    static long time(Game game) throws Exception {
        return Long.parseLong(regions(game).get(0).group(4));
    }

    @Test
    void aNegativeMultiplierReplaysTheRegionsHistoryBackwardsAndTheMaxSaveTimeCapsIt(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            game.type("/xp add 20 points");
            Game.Entity kept = BallTest.spawnBall(game, 3, -3);
            // The region covers x and z from -6 to 6, so 2 4 2 lies inside it and 8 4 8 outside.
            game.type("/quantumfill -6 -10 -6 6 40 6 1", "wait 2");
            String id = regions(game).get(0).group(1);
            long start = time(game);
            game.type("/setblock 2 4 2 minecraft:iron_block", "/setblock 8 4 8 minecraft:iron_block", "/kick " + kept.id() + " 0 0 3 0 0 0", "wait 10");
            assertTrue(game.entity(BALL).z() > kept.z() + 0.6, "the kick moves the ball");
            game.type("useentity " + kept.id(), "useon 0 3 -3", "/give minecraft:leather 5", "/effect give minecraft:slowness", "/xp add 10 points",
                    "look 90 0", "wait 3", "look 180 0", "wait 3");
            // Rewinding for as many ticks as the region's clock has run since `start`, plus 3,
            // takes it back past the point where recording began. If the clock advanced 25, the
            // wait is 28. The multiplier is then set back to 1 so the result can be inspected.
            game.type("/quantumsettimemultiplier " + id + " -1", "wait " + (time(game) - start + 3), "/quantumsettimemultiplier " + id + " 1", "wait 2");
            assertEquals("Block{minecraft:air}", block(game, "2 4 2"));
            assertEquals("Block{minecraft:iron_block}", block(game, "8 4 8"), "outside the region");
            // The spawned ball is gone and the one taken into the bag is back, moved back to where the kick started it.
            List<Game.Entity> balls = game.entities(BALL);
            assertEquals(1, balls.size(), balls.toString());
            assertEquals(kept.x(), balls.get(0).x(), 0.01);
            // z gets a wider tolerance than x, because the ball was kicked along z.
            assertEquals(kept.z(), balls.get(0).z(), 0.5);
            game.clear().type("inventory", "entities", "/xp query");
            assertFalse(game.printed("leather"));
            assertFalse(game.printed("slowness"));
            // The ticker records where the player has turned to: the first turn, in degrees.
            assertTrue(game.lines.stream().anyMatch(line -> line.contains("minecraft:player") && line.contains(" yaw 90.0 ")), String.join("\n", game.lines));
            assertTrue(game.printed("Player has 2 experience levels and 3 experience points"));

            // Setting the cap to 10 leaves at most one tick of history. Twenty ticks later the
            // history holds exactly 10.
            assertTrue(history(game) > 10);
            game.type("/engineMaxSaveTime 10");
            assertTrue(game.printed("Engine's max save time set to: 10"));
            assertTrue(history(game) <= 1);
            game.type("wait 20");
            assertEquals(10, history(game));
        }
    }

    @Test
    void sandWhoseLandingIsRewoundLandsAgainAsSand(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            game.type("wait 100", "/tp 21 4 1", "/quantumfill 20 3 0 23 20 3 1");
            String id = regions(game).get(0).group(1);
            game.type("/setblock 20 15 0 minecraft:sand", "wait 40");
            assertEquals("Block{minecraft:sand}", block(game, "20 4 0"));
            game.type("/quantumsettimemultiplier " + id + " -1");
            // Waits one tick at a time, at most 40, until the rewound landing turns back into a
            // falling entity. The multiplier is then set to 0 so the entity is held in place for
            // the checks that follow.
            for (int tick = 0; tick < 40 && game.entity("minecraft:falling_block") == null; tick++) game.type("wait 1");
            game.type("/quantumsettimemultiplier " + id + " 0");
            assertEquals("Block{minecraft:air}", block(game, "20 4 0"), "the landing is rewound");
            assertTrue(game.entity("minecraft:falling_block").y() < 15);
            // Running forward again lands it as a block, leaves no falling entity, and the server
            // still answers the region query.
            game.type("/quantumsettimemultiplier " + id + " 1", "wait 40");
            assertEquals("Block{minecraft:sand}", block(game, "20 4 0"));
            assertTrue(game.entities("minecraft:falling_block").isEmpty());
            assertEquals(1, regions(game).size(), "the server still answers");
        }
    }
}
