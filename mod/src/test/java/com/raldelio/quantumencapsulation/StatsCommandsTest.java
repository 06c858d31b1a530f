/*
 * Types chat commands into a fresh Game and checks the printed lines for the fifa player commands.
 * It covers searching season records by name, copying one season's stats onto the player, changing
 * single stats, goalkeeper values and the answer when the data files are missing. Each test owns
 * its Game in try-with-resources, so nothing carries between tests and close runs even when an
 * assertion fails.
 */
package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StatsCommandsTest {
    @Test
    void searchListsEveryMatchingSeasonWithOverallAndYear() throws Exception {
        try (Game game = new Game()) {
            game.type("/searchPlayer keller");
            assertTrue(game.printed("[chat] J. Keller- OVERALL 61.0 (2022)"));
            assertTrue(game.printed("[chat] J. Keller- OVERALL 54.0 (2015)"));
            // The lowercase query at the top still finds J. Keller, so the search must ignore
            // case; 8 counts every matching season, not only the two checked above.
            assertTrue(game.printed("[chat] 8 result(s) found."));
            game.clear().type("/searchPlayer Nobody");
            assertTrue(game.printed("[chat] 0 result(s) found."));
        }
    }

    @Test
    void setPlayerStatsTakesOneSeasonAndTheStatCommandsChangeIt() throws Exception {
        try (Game game = new Game()) {
            // A bare name that matches several seasons is refused; adding an underscore and the
            // year, as in D. Alamo_2019 below, selects exactly one.
            game.type("/setPlayerStats Fantino");
            assertTrue(game.printed("[chat] More than 1 result found!"));
            game.type("/setPlayerStats Nobody");
            assertTrue(game.printed("[chat] No such player found!"));
            game.clear().type("/setPlayerStats D. Alamo_2019", "/printStats");
            assertTrue(game.printed("[chat] player's stats set equal to D. Alamo's stats."));
            assertTrue(game.printed("[chat] playerName : D. Alamo"));
            assertTrue(game.printed("[chat] year : 2019"));
            assertTrue(game.printed("[chat] isRightFooted : false"));
            assertTrue(game.printed("[chat] shortPassing : 85.0"));

            // setStat takes the value before the stat name, and the integer 12 is echoed back as
            // 12.0.
            game.clear().type("/setStat 12 dribbling", "/setHeader 21", "/setInterception 31", "/setVolley 41", "/printStats");
            assertTrue(game.printed("[chat] dribbling data set: 12.0"));
            assertTrue(game.printed("[chat] dribbling : 12.0"));
            assertTrue(game.printed("[chat] header : 21.0"));
            assertTrue(game.printed("[chat] interceptions : 31.0"));
            assertTrue(game.printed("[chat] volley : 41.0"));
            // setStatsSingle 7 must at least set interceptions, the one stat checked after it.
            game.clear().type("/setStatsSingle 7", "/resetStamina 1", "/printStats");
            assertTrue(game.printed("[chat] interceptions : 7.0"));
            assertTrue(game.printed("[chat] data set: 1.0"));
        }
    }

    @Test
    void goalkeepersTakeTheirKickingForTheOutfieldStats() throws Exception {
        try (Game game = new Game()) {
            game.type("/setPlayerStats J. Keller_2022", "/printStats");
            // For this goalkeeper, crossing and vision both show 80.0, the kicking value the test
            // name refers to.
            assertTrue(game.printed("[chat] crossing : 80.0"));
            assertTrue(game.printed("[chat] vision : 80.0"));
            assertTrue(game.printed("[chat] handling : 84.0"));
        }
    }

    @Test
    void withoutTheDataFilesTheCommandsSaySoAndTryNoOtherMachine(@TempDir Path gameDirectory) throws Exception {
        // The download that the missing files start is pointed at a closed port of this machine.
        try (Game game = new Game(gameDirectory.toFile(), "-Dhttps.proxyHost=127.0.0.1", "-Dhttps.proxyPort=9")) {
            game.type("/searchPlayer Fantino", "/setPlayerStats Fantino");
            // Exactly two notices, one per command, so neither command goes ahead and neither
            // prints the notice twice.
            assertEquals(2, game.lines.stream().filter(line -> line.startsWith("[chat] The data files for fifa players are missing.")).count());
        }
        // Checked after the game is closed: the failed download left no players_22.csv behind.
        assertTrue(Files.notExists(gameDirectory.resolve("players_22.csv")));
    }
}
