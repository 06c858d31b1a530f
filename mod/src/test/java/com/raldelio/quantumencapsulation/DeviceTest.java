package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeviceTest {
    static final String DEVICE = "quantumencapsulation:time_manipulation_device";
    /**
     * This captures the three signed decimal coordinates of a region's "from" corner.
     */
    private static final Pattern LOWER = Pattern.compile("from \\(([-\\d.]+), ([-\\d.]+), ([-\\d.]+)\\)");

    /** Presses and releases one of the device's key bindings, a tick or two each, as a player taps a key. */
    static String[] tap(String key) {
        String name = "key.quantumencapsulation." + key;
        // Each key is held two ticks and then released for two ticks.
        return new String[] {"press " + name, "wait 2", "release " + name, "wait 2"};
    }

    static long count(Game game, String text) {
        // This counts lines, not occurrences within a line.
        return game.lines.stream().filter(line -> line.contains(text)).count();
    }

    @Test
    void theDeviceMakesSelectsBindsMovesLinksAndRemovesARegion(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // One click, one corner; one corner is not enough for a region.
            game.type("hold " + DEVICE, "/tp 3 4 3", "look 0 90", "useon 3 3 3", "wait 2").type(tap("register"));
            assertEquals(1, count(game, "[sound] quantumencapsulation:corner_register at 3 3 3"));
            assertTrue(game.printed("[chat] [DEVICE] : You must specify at least 2 corners in order to register a region"));
            assertTrue(game.printed("[sound] quantumencapsulation:error"));
            // The second corner is where the aim ends in the air above.
            game.clear().type("/tp 6 4 6", "look 0 -90", "use", "wait 2").type(tap("register")).type("regions");
            assertTrue(game.printed("[sound] quantumencapsulation:corner_register at 6 10 6"));
            assertTrue(game.printed("registered!"));
            assertTrue(game.printed("[sound] quantumencapsulation:register"));
            // Regions are listed from the second corner to the first.
            assertTrue(game.printed("from (6.0, 10.0, 6.0) to (3.0, 3.0, 3.0) multiplier 1.0"));
            // A second region is past the device's count.
            game.clear().type("look 0 90", "use", "look 0 -90", "use", "wait 2").type(tap("register"));
            assertTrue(game.printed("You have exceeded the maximum simultaneous count of registered regions"));

            game.clear().type("look 135 45").type(tap("select"));
            assertTrue(game.printed("selected index(0)"));
            // The bounds 3.0*7.0*3.0 follow from the corners (3, 3, 3) and (6, 10, 6): 6-3, 10-3
            // and 6-3.
            assertTrue(game.printed("[actionbar] reach=5.0 impulse power=3.0 regions count = 1/1 Region Index:0 region time multiplier=1.0, region bounds=3.0*7.0*3.0"));

            // Sneak + C binds what is inside: the blocks leave with the region as it follows the aim, and C puts them down.
            game.type("/setblock 4 5 4 minecraft:iron_block", "sneak on").type(tap("move")).type("block 4 5 4", "sneak off", "look -45 45", "wait 5");
            assertTrue(game.printed("[chat] [DEVICE] : Blocks data bound"));
            assertTrue(game.printed("[block] Block{minecraft:air}"));
            game.clear().type(tap("move")).type("regions");
            assertTrue(game.printed("[chat] [DEVICE] : Region binding halted"));
            Matcher lower = LOWER.matcher(game.await(line -> line.startsWith("[region]")));
            assertTrue(lower.find());
            int[] at = new int[3];
            // The lower corner is floored to block coordinates. The iron block set at 4 5 4 lies
            // at offset (1, 2, 1) from (3, 3, 3).
            for (int i = 0; i < 3; i++) at[i] = (int) Math.floor(Double.parseDouble(lower.group(i + 1)));
            game.clear().type("block " + (at[0] + 1) + " " + (at[1] + 2) + " " + (at[2] + 1), "block 4 3 4");
            assertTrue(game.printed("[block] Block{minecraft:iron_block}"));
            assertTrue(game.printed("[block] Block{minecraft:air}"));

            // C alone moves the region with the aim, and C again stops it.
            String bound = lower.group();
            game.clear().type(tap("move")).type("look 0 45", "wait 5").type(tap("move")).type("regions");
            assertTrue(game.printed("[chat] [DEVICE] : Region moving halted"));
            assertFalse(game.printed(bound));

            // L looking straight up links the region to the player himself: it follows him until sneak + L.
            game.clear().type("look 0 -90").type(tap("link")).type("/tp 20 4 20", "wait 3", "sneak on").type(tap("link")).type("sneak off", "/tp 0 4 0", "wait 3", "regions");
            assertTrue(game.printed("[sound] quantumencapsulation:link_region"));
            // The linked region now sits around the player's teleport target, 20 4 20.
            assertTrue(game.printed("from (19.0, 0.5, 19.0) to (22.0, 7.5, 22.0)"));

            // Sneak + use fires the impulse: what is near the aimed point is pushed along the aim.
            game.clear().type("hold minecrafifa:soccer_ball_bag", "useon 0 3 3", "wait 20", "hold " + DEVICE, "look 0 0", "sneak on", "wait 20", "use", "wait 1", "sneak off");
            assertTrue(game.printed("[sound] quantumencapsulation:register at 0 4 0"));
            assertTrue(game.entity(Game.BALL).z() > 7, "the ball is pushed away");

            // Bound again, the region is removed by X; C still puts down the blocks it carried.
            game.clear().type("/setblock 20 5 20 minecraft:iron_block", "sneak on").type(tap("move")).type("sneak off", "wait 5", "regions");
            lower = LOWER.matcher(game.await(line -> line.startsWith("[region]")));
            assertTrue(lower.find());
            for (int i = 0; i < 3; i++) at[i] = (int) Math.floor(Double.parseDouble(lower.group(i + 1)));
            // The first unregister removes the bound region, move then puts down its blocks, and
            // the second unregister finds nothing selected. The lower corner (19, 0.5, 19),
            // floored and offset by (1, 5, 1), is 20 5 20.
            game.clear().type(tap("unregister")).type(tap("move")).type(tap("unregister")).type("regions", "block " + (at[0] + 1) + " " + (at[1] + 5) + " " + (at[2] + 1));
            assertTrue(game.printed("unregistered!"));
            assertTrue(game.printed("[chat] [DEVICE] : No regions have been selected. Please select a region to unregister"));
            assertFalse(game.printed("[region]"));
            assertTrue(game.printed("[block] Block{minecraft:iron_block}"), String.join("\n", game.lines));
        }
    }

    @Test
    void aKeyPressedInTheTickAnotherIsReleasedStillActs(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // Z's release and X's press often fall in one tick; X acts each time (with no region selected, it says so).
            game.type("hold " + DEVICE);
            for (int i = 0; i < 10; i++)
                game.type("press key.quantumencapsulation.register", "wait 2", "release key.quantumencapsulation.register", "press key.quantumencapsulation.unregister", "wait 2", "release key.quantumencapsulation.unregister");
            game.type("wait 5");
            assertEquals(10, count(game, "You must specify at least 2 corners"));
            assertEquals(10, count(game, "No regions have been selected"));
        }
    }

    @Test
    void sneakAndScrollChangeTheReachUpToTheReachEnchantmentsMaximum(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // Assuming the reach starts at the 5.0 the action bar shows, two steps up must not
            // pass 5 (no 6.0) and one step down gives 4.0.
            game.type("hold " + DEVICE, "sneak on", "scroll 1", "wait 1", "scroll 1", "wait 1", "scroll -1", "wait 2");
            assertTrue(game.printed("[actionbar] reach=4.0"));
            assertFalse(game.printed("[actionbar] reach=6.0"));
            game.type("/enchant quantumencapsulation:reach 2");
            // Thirteen steps up from 4 would reach 17, but the enchantment at level 2 caps the
            // reach at 15.
            for (int i = 0; i < 13; i++) game.type("scroll 1", "wait 1");
            game.type("wait 2");
            assertTrue(game.printed("[actionbar] reach=15.0"));
            assertFalse(game.printed("[actionbar] reach=16.0"));
        }
    }

    @Test
    void theClientHighlightsTheCornersAndItsSneakScrollChangesTheNearestRegionsMultiplier(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // The client draws the aimed block and each corner as a one-block box, then the region instead of the corners.
            game.type("hold " + DEVICE, "/tp 3 4 3", "look 0 90", "useon 3 3 3", "/tp 6 4 6", "look 0 -90", "use", "wait 2", "hud");
            // Splitting with limit -1 keeps trailing pieces, so the piece count minus one is the
            // number of one-block boxes. Here there are three: the aimed block and two corners.
            assertEquals(3, game.await(line -> line.startsWith("[drawn]")).split("\\(0.0, 0.0, -1.0\\)", -1).length - 1);
            game.clear().type(tap("register")).type("hud");
            String drawn = game.await(line -> line.startsWith("[drawn]"));
            // Once the region is registered, only the aimed block's box is left.
            assertEquals(1, drawn.split("\\(0.0, 0.0, -1.0\\)", -1).length - 1);
            assertTrue(drawn.contains("24 vertices from (0.0, 0.0, -3.0)"));

            // Sneak + K selects the nearest region; sneak + scroll then steps its multiplier by 0.01 on the server, with the sound.
            game.clear().type("sneak on").type(tap("select")).type("scroll 1", "wait 2", "scroll 1", "wait 2", "scroll -1", "wait 2", "regions");
            assertTrue(game.printed("selected index(0)"));
            // 1.00 + 0.01 + 0.01 - 0.01 = 1.01.
            assertTrue(game.await(line -> line.startsWith("[region] client")).contains(" multiplier 1.01 "));
            assertEquals("1.01", QuantumCommandsTest.regions(game).get(0).group(3));
            assertTrue(game.printed("[client sound] quantumencapsulation:time_manipulation"));
            // Sneak and scroll changed the multiplier here, not the reach.
            assertFalse(game.printed("reach=4.0"));
        }
    }
}
