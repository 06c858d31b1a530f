/*
 * Checks the soccer items and kicking through the console, each test in a new world of the shared
 * run directory. It covers shoe and bag colours, the HUD and action bar that worn shoes turn on,
 * and the two-use kick. It also checks how keys, sneaking and the hotbar slot choose the kick
 * type. assertKickType reads that type from a fresh hud print, by its description and by its icon
 * texture.
 */
package com.raldelio.quantumencapsulation;

import static com.raldelio.quantumencapsulation.Game.BALL;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KickTest {
    @Test
    void shoesAreRegisteredAndDyedTheirDefaultColourAndBagsAreGrey() throws Exception {
        try (Game game = new Game()) {
            game.type("/give minecrafifa:soccer_shoes", "/give minecrafifa:soccer_ball_bag", "inventory");
            assertTrue(game.printed("[chat] Gave 1 [minecrafifa:soccer_shoes] to Player"));
            // The slot 0 line carries a star and may have more text before the tint, so a regex
            // matches it.
            assertTrue(game.lines.stream().anyMatch(line -> line.matches("\\[slot 0\\*] 1 minecrafifa:soccer_shoes.* tint #053499")));
            assertTrue(game.printed("[slot 1] 1 minecrafifa:soccer_ball_bag tint #7d7d7d"));
        }
    }

    @Test
    void wornShoesTurnOnTheHudAndTheStatusLine() throws Exception {
        try (Game game = new Game()) {
            // Without shoes the hud prints no kick text and there is no action bar line.
            game.type("wait 5", "hud");
            assertTrue(game.printed("[hud] "));
            assertFalse(game.printed("Force"));
            assertFalse(game.printed("[actionbar]"));

            game.clear().type("wear minecrafifa:soccer_shoes", "wait 5", "hud");
            assertTrue(game.printed("[hud] Force | Spin | CONTROL: suitable for dribble/traffing(contact the ball) / direct ball"));
            assertTrue(game.printed("minecrafifa:textures/item/dribble.png 4 vertices"));
            assertTrue(game.printed("minecrafifa:textures/item/progress.png 4 vertices"));
            // The world renderer hook draws the highlight box of the aim point.
            assertTrue(game.printed("minecraft:textures/environment/clouds.png 24 vertices"));
            assertTrue(game.printed("[actionbar] §1§lPlayer Name: Custom("));
        }
    }

    @Test
    void theFirstUseSetsTheDestinationAndTheSecondKicksTheBallInFront() throws Exception {
        try (Game game = new Game()) {
            game.type("/tp 0 4 1", "wait 5");
            // The returned ball gives the starting z, which the kick must beat by more than 2.
            Game.Entity ball = BallTest.spawnBall(game, 0, 3);
            game.type("slot 1", "wear minecrafifa:soccer_shoes", "wait 5", "use");
            assertTrue(game.printed("destination Set."));
            // Clearing after the first use leaves only the kick's own output for the sound check.
            game.clear().type("wait 10", "use", "wait 20");
            assertTrue(game.lines.stream().anyMatch(line -> line.matches("\\[sound] minecrafifa:(curled|direct|longball_dipball) .*")));
            assertTrue(game.entity(BALL).z() > ball.z() + 2, "kicked: " + game.entity(BALL));
        }
    }

    @Test
    void aGoodPasserPassesWithTheWeakFoot() throws Exception {
        try (Game game = new Game()) {
            // A passing stat of 99 is set before the weak-foot kick; the test requires that the
            // kick prints no error and still plays a kick sound.
            game.type("/setStat 99 shortPassing", "/tp 0 4 1", "wait 5");
            BallTest.spawnBall(game, 0, 3);
            // Sneaking with slot 1 selected, a right-footed player kicks with the weak foot.
            game.type("slot 1", "sneak on", "wear minecrafifa:soccer_shoes", "wait 5", "use").clear().type("wait 10", "use", "wait 20");
            assertFalse(game.printed("[error]"), String.join("\n", game.lines));
            assertTrue(game.lines.stream().anyMatch(line -> line.matches("\\[sound] minecrafifa:(curled|direct|longball_dipball) .*")));
        }
    }

    @Test
    void theKickTypeFollowsTheKeysSneakingAndTheHotbarSlot() throws Exception {
        try (Game game = new Game()) {
            game.type("wear minecrafifa:soccer_shoes", "wait 5");
            // With no key held and no sneaking, the kick type is CONTROL.
            assertKickType(game, "CONTROL", "dribble");
            game.type("press z");
            assertKickType(game, "KNUCKLEBALL", "knuckle");
            game.type("release z", "wait 2", "press x");
            assertKickType(game, "DIPBALL", "tiptoe_deep");
            // One key change reaches the server a tick.
            game.type("release x", "wait 2", "press c");
            assertKickType(game, "LONGBALL", "tiptoe_shallow");
            game.type("release c", "wait 2", "sneak on", "slot 0");
            // Sneaking picks INSIDE with slot 0 and OUTSIDE with slot 1; holding z swaps the two,
            // as the next three checks show.
            assertKickType(game, "INSIDE", "inside");
            game.type("slot 1");
            assertKickType(game, "OUTSIDE", "outside");
            game.type("press z");
            assertKickType(game, "INSIDE", "inside");
            game.type("slot 0");
            assertKickType(game, "OUTSIDE", "outside");
        }
    }

    @Test
    void aKeyPressedInTheTickAnotherIsReleasedStillReachesTheServer() throws Exception {
        try (Game game = new Game()) {
            // Z's release and X's press often fall in one tick; both reach the server, the press a tick later.
            game.type("wear minecrafifa:soccer_shoes", "press z");
            // Five rounds give the release and the press many chances to fall into one tick.
            for (int i = 0; i < 5; i++) {
                game.type("release z", "press x");
                assertKickType(game, "DIPBALL", "tiptoe_deep");
                game.type("release x", "press z");
                assertKickType(game, "KNUCKLEBALL", "knuckle");
            }
        }
    }

    private static void assertKickType(Game game, String description, String icon) throws Exception {
        // The wait lets the key state settle, and clearing between the two type calls leaves only
        // this hud print to check.
        game.type("wait 5").clear().type("hud");
        assertTrue(game.printed("| " + description + ":"), description + " expected");
        assertTrue(game.printed("minecrafifa:textures/item/" + icon + ".png 4 vertices"), icon + " expected");
    }

    @Test
    void zWithLeatherInTheHandFiresTheGoalkeepingEvent() throws Exception {
        try (Game game = new Game()) {
            game.type("hold minecraft:leather", "press z", "wait 5");
            // Z is pressed with leather in hand and no shoes worn.
            assertTrue(game.printed("Goalkeeping event fired!"));
        }
    }
}
