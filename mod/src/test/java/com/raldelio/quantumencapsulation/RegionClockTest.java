package com.raldelio.quantumencapsulation;

import static com.raldelio.quantumencapsulation.RegionTimeTest.block;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RegionClockTest {
    /**
     * Group 2 is present only when that clock's line says it is raining.
     */
    private static final Pattern TIME_OF_DAY = Pattern.compile("^\\[time\\] .* time of day (\\d+)( raining)?$");

    /** The lines of one time word: the world's, the client's, then each region's (time of day, raining). */
    static List<Matcher> clocks(Game game) throws Exception {
        int from = game.lines.size();
        game.type("time");
        // Only the lines printed by this time word are matched, read from a snapshot.
        return List.copyOf(game.lines).subList(from, game.lines.size()).stream().map(TIME_OF_DAY::matcher).filter(Matcher::find).toList();
    }

    static long timeOfDay(Matcher clock) {
        return Long.parseLong(clock.group(1));
    }

    @Test
    void aRegionKeepsItsOwnClockThatItsPlayerItsDaylightDetectorAndItsBedsFollow(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // Made at night, the region keeps its night when the world is set to the morning.
            game.type("/time set 18000", "/quantumfill 10 3 -3 16 8 3 1", "/quantumfill -16 3 -3 -10 8 3 2", "wait 2", "/time set 1000",
                    "/setblock 12 4 -2 minecraft:daylight_detector", "/setblock 4 4 0 minecraft:daylight_detector", "/setblock 13 4 1 minecraft:red_bed", "/tp 13 4 0", "wait 25");
            List<Matcher> before = clocks(game);
            game.type("wait 20");
            List<Matcher> after = clocks(game);
            long world = timeOfDay(after.get(0)), night = timeOfDay(after.get(2));
            // The world was set to 1000 and the region kept 18000, so each one has advanced by
            // less than 200 ticks.
            assertTrue(world > 1000 && world < 1200 && night > 18000 && night < 18200, world + " " + night);
            assertEquals(night, timeOfDay(after.get(1)), 2, "the player in the region is sent its time");
            long passed = world - timeOfDay(before.get(0));
            assertEquals(passed, night - timeOfDay(before.get(2)), 2);
            // Over the same 20 ticks the multiplier-2 region advances twice as far as the world,
            // within 2 ticks.
            assertEquals(2 * passed, timeOfDay(after.get(3)) - timeOfDay(before.get(3)), 2);
            // The detector inside the night region reads 0, while the one at 4 4 0, in the world's
            // morning, reads 10.
            assertEquals("Block{minecraft:daylight_detector}{power=0, inverted=false}", block(game, "12 4 -2"));
            assertEquals("Block{minecraft:daylight_detector}{power=10, inverted=false}", block(game, "4 4 0"));

            // The player sleeps the region's night away; the world's day goes on.
            game.type("useon 13 4 1", "wait 2");
            assertEquals("Block{minecraft:red_bed}{facing=field_11043, occupied=true}", block(game, "13 4 1"));
            game.type("wait 110");
            List<Matcher> woken = clocks(game);
            // Sleeping ends the region's night at its next morning, 24000, while the world's time
            // stays under 1400.
            assertTrue(timeOfDay(woken.get(2)) >= 24000 && timeOfDay(woken.get(2)) < 24100, woken.get(2).group());
            assertTrue(timeOfDay(woken.get(0)) < 1400, woken.get(0).group());
            assertEquals("Block{minecraft:red_bed}{facing=field_11043, occupied=false}", block(game, "13 4 1"));

            // A rewinding region's clock runs backwards.
            game.type("/quantumfill -16 3 6 -10 8 12 -1", "wait 2");
            // Index 4 is the third region, the rewinding one.
            long rewinding = timeOfDay(clocks(game).get(4));
            game.type("wait 10");
            // Ten ticks of rewinding take its clock back by 10, within 3.
            assertEquals(rewinding - 10, timeOfDay(clocks(game).get(4)), 3);
        }
    }

    @Test
    void aRegionKeepsItsWeatherAndItsDayFromThePlayerInIt(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // By day no bed can be slept in, in the world or in a region whose time is day too.
            game.type("/quantumfill 10 3 -3 16 8 3 1", "/setblock 2 4 2 minecraft:red_bed", "/setblock 13 4 1 minecraft:red_bed", "wait 2", "useon 2 4 2");
            assertTrue(game.printed("[actionbar] block.minecraft.bed.no_sleep"));
            game.type("/tp 13 4 0", "useon 13 4 1", "wait 2");
            assertEquals("Block{minecraft:red_bed}{facing=field_11043, occupied=false}", block(game, "13 4 1"));

            // Rain in the world does not reach the player in the region, until the player leaves it.
            game.type("/weather rain", "wait 40");
            List<Matcher> clocks = clocks(game);
            // Rain shows on the world's clock but not on the client's, because the player is
            // inside the region.
            assertTrue(clocks.get(0).group(2) != null && clocks.get(1).group(2) == null);
            game.type("/tp 4 4 0", "wait 3");
            assertTrue(clocks(game).get(1).group(2) != null);
        }
    }
}
