/*
 * Drives the quantum chat commands and checks their effects through the region lines of the `time`
 * word. Those commands fill, query, retime, rebound, move, unfill and clear regions, and also
 * report stats, history cap, global time and performance tick. `regions` types `time` and parses
 * only the lines printed after that call into matched `Matcher`s. The tests use those matchers to
 * read region ids, bounds, multipliers and clocks. Each test first builds a new game directory
 * with `QuantumStartTest.newGameDirectory`.
 */
package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuantumCommandsTest {
    /**
     * Groups: 1 the region id, 2 the bounds text, 3 the multiplier, 4 the region's clock; an
     * optional " rewinding" may sit between the multiplier and the time.
     */
    private static final Pattern REGION = Pattern.compile("^\\[time\\] region (\\S+) from (.+) multiplier (\\S+)(?: rewinding)? time (\\d+)");

    /** The server's regions as the time word shows them: id, bounds, multiplier and clock. */
    static List<Matcher> regions(Game game) throws Exception {
        // The line count before typing marks where this call's output starts.
        int from = game.lines.size();
        game.type("time");
        // The copy fixes the list before `subList`, so the window is not a live view of lines
        // added later. Every returned `Matcher` has already run `find`, so callers can read its
        // groups directly.
        List<String> printed = List.copyOf(game.lines);
        return printed.subList(from, printed.size()).stream().map(REGION::matcher).filter(Matcher::find).toList();
    }

    @Test
    void theCommandsMakeQueryChangeAndRemoveRegions(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            game.type("/quantumquery", "/quantumunfillthis");
            // Outside any region, both the query and unfillthis answer with this line.
            assertTrue(game.printed("[chat] You are not in a quantum region!"));
            // The fill takes two corners and then a multiplier of 2; the teleport places the
            // player inside it, and `regions` lists the client's copy, which must match the
            // server's bounds.
            game.type("/quantumfill 2 3 2 6 6 6 2", "/tp 3 4 3", "/quantumquery", "wait 2", "regions");
            String id = regions(game).get(0).group(1);
            assertTrue(game.printed("[chat] You are currently in a quantum region with region ID " + id));
            assertTrue(game.printed("[region] client minecraft:overworld " + id + " from (2.0, 3.0, 2.0) to (6.0, 6.0, 6.0) multiplier 2.0"));

            game.type("/quantumsettimemultiplier " + id + " 0.5", "/quantumsetbounds " + id + " 0 3 0 4 5 4");
            Matcher region = regions(game).get(0);
            assertEquals("(0.0, 3.0, 0.0) to (4.0, 5.0, 4.0)", region.group(2));
            assertEquals("0.5", region.group(3));
            // The move keeps the 4 by 2 by 4 size around the new centre. The old centre is (2, 4,
            // 2), so centre (10, 4, 10) gives x and z from 8 to 12, with y still 3 to 5. The
            // following call passes "12", which is not a UUID, so it fails and the multiplier
            // stays at 0.5.
            game.type("/quantumsetcenterpos " + id + " 10 4 10", "/quantumsettimemultiplier 12 3");
            assertTrue(game.printed("[error] Invalid UUID"));
            region = regions(game).get(0);
            assertEquals("(8.0, 3.0, 8.0) to (12.0, 5.0, 12.0)", region.group(2));
            assertEquals("0.5", region.group(3));

            // The player at 3 4 3 is outside the moved region; inside it, unfillthis removes it.
            game.clear().type("/quantumunfillthis");
            assertTrue(game.printed("[chat] You are not in a quantum region!"));
            game.type("/tp 9 4 9", "/quantumunfillthis");
            assertTrue(game.printed("[chat] Unfilled a quantum region with region ID " + id));
            assertTrue(regions(game).isEmpty());

            // Two regions are made so that unfilling one by id can be shown to leave the other in
            // place.
            game.type("/quantumfill 0 3 0 2 5 2 3", "/quantumfill 20 3 20 22 5 22 1");
            List<Matcher> two = regions(game);
            assertEquals(2, two.size());
            game.type("/quantumunfill " + two.get(0).group(1));
            assertEquals(List.of(two.get(1).group(1)), regions(game).stream().map(m -> m.group(1)).toList());
            game.type("/quantumfill 0 3 0 2 5 2 3", "/quantumclear", "wait 2");
            assertTrue(regions(game).isEmpty());
            // After clear, the client no longer lists any region either.
            game.clear().type("regions");
            assertFalse(game.printed("[region]"));
        }
    }

    @Test
    void statsMaxSaveTimeAndPerformanceTickAnswerAndTakeEffect(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            game.type("walk 2 0 20", "/stats");
            assertTrue(game.printed("[chat] entity map sizes: (location):1"));
            assertTrue(game.printed("[chat] block entity: 0"));
            assertTrue(game.printed("[chat] Free memory, in megabytes: "));
            // `substring(27)` drops the 27-character prefix "[chat] Engine total size : ", leaving
            // only the number. After 20 ticks of walking, at least 15 ticks of history are
            // expected.
            int recorded = Integer.parseInt(game.await(line -> line.startsWith("[chat] Engine total size : ")).substring(27));
            assertTrue(recorded >= 15, "ticks of history: " + recorded);
            // The new cap clears the history and then holds it to five ticks.
            game.clear().type("/engineMaxSaveTime 5", "/stats");
            assertTrue(game.printed("[chat] Engine's max save time set to: 5"));
            // (A tick may pass before /stats; without the clear, the cap would drop one tick a save.)
            assertTrue(Integer.parseInt(game.await(line -> line.startsWith("[chat] Engine total size : ")).substring(27)) < 5);
            // Twenty more ticks of walking fill the history up to the cap of exactly 5.
            game.clear().type("walk -2 0 20", "/stats");
            assertTrue(game.printed("[chat] Engine total size : 5"));
            // The client's query answers with the server's global time (ticks counted since the start) and the latency.
            game.type("/queryGlobalTime");
            Matcher time = Pattern.compile("global time: (\\d+),latency time: (\\d+), time=(-?\\d+)").matcher(game.await(line -> line.startsWith("[chat] global time: ")));
            // At least 40 ticks of walking have passed, and the reported time must equal the
            // global time minus the latency.
            assertTrue(time.find() && Long.parseLong(time.group(1)) >= 40);
            assertEquals(Long.parseLong(time.group(1)) - Long.parseLong(time.group(2)), Long.parseLong(time.group(3)));

            // A region of multiplier 2 ticks every 25 ms; with a performance tick of 50 ms, once every 50 ms.
            game.type("/quantumfill 2 3 2 6 6 6 2");
            long start = Long.parseLong(regions(game).get(0).group(4));
            game.type("wait 40");
            // At multiplier 2, 40 waited ticks should advance the region clock by about 80, so
            // `doubled` must reach 70. After the performance tick is set to 50, `single` must stay
            // at or under 45.
            long doubled = Long.parseLong(regions(game).get(0).group(4)) - start;
            game.clear().type("/setperformancetick 50");
            assertTrue(game.printed("[chat] Performance tick set to: 50"));
            start = Long.parseLong(regions(game).get(0).group(4));
            game.type("wait 40");
            long single = Long.parseLong(regions(game).get(0).group(4)) - start;
            assertTrue(doubled >= 70 && single <= 45, doubled + " then " + single);
        }
    }
}
