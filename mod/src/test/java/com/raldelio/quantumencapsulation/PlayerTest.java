/*
 * Checks the player's movement, moves and strength in a running game that is driven by typed
 * words. The `player` helper types `entities` and returns the first listing line for entity 1 as a
 * matched `Matcher`: group 1 holds the speed and group 2 the effects. The tests compare those
 * groups, or positions from `game.entity`, against fixed thresholds. Each test opens its own
 * `Game` in try-with-resources, so no state carries from one test to the next.
 */
package com.raldelio.quantumencapsulation;

import static com.raldelio.quantumencapsulation.Game.BALL;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.jupiter.api.Test;

class PlayerTest {
    /**
     * Anchored at both ends, so only a whole listing line for entity id 1 matches; the speed group
     * also accepts a sign and an exponent such as 1.2E-4.
     */
    private static final Pattern SPEED = Pattern.compile("^\\[entity] 1 minecraft:player .* speed ([-\\d.E]+) effects (.*)$");

    /** The player's movement speed and effects as the entities word shows them. */
    private static Matcher player(Game game) throws Exception {
        game.clear().type("entities");
        // Takes the first matching line; if none matches, the thrown error carries every printed
        // line so a failure shows what the game actually listed.
        for (String line : game.lines) {
            Matcher m = SPEED.matcher(line);
            if (m.find()) return m;
        }
        throw new AssertionError("no player in " + game.lines);
    }

    @Test
    void eachTickGivesJumpBoostAndSprintingAcceleratesThenSlowsDown() throws Exception {
        try (Game game = new Game()) {
            game.type("wait 2");
            assertTrue(player(game).group(2).contains("jump_boost x 2"));
            game.type("sprint on", "wait 10");
            // Sprinting must lift the speed above 0.11, and 40 ticks after sprint stops it must
            // fall below 0.1, so a speed that never changes fails one of the two checks.
            assertTrue(Double.parseDouble(player(game).group(1)) > 0.11);
            game.type("sprint off", "wait 40");
            assertTrue(Double.parseDouble(player(game).group(1)) < 0.1);
        }
    }

    @Test
    void rTacklesForwardOnceADestinationIsSet() throws Exception {
        try (Game game = new Game()) {
            game.type("wear minecrafifa:soccer_shoes", "wait 5", "use", "press r", "wait 5");
            Matcher player = player(game);
            // The slowness x 256 effect and the forward movement in z are checked together after
            // the r press.
            assertTrue(player.group(2).contains("slowness x 256"), player.group());
            assertTrue(game.entity("minecraft:player").z() > 1.5, "tackled forward: " + game.entity("minecraft:player"));
        }
    }

    @Test
    void cWhileSneakingInALeatherHelmetDivesAtTheBall() throws Exception {
        try (Game game = new Game()) {
            BallTest.spawnBall(game, 0, 4);
            game.type("wear minecraft:leather_helmet", "sneak on", "press c", "wait 5");
            assertTrue(game.entity("minecraft:player").z() > 1, "dived: " + game.entity("minecraft:player"));
        }
    }

    @Test
    void theBallIsNotHurtByDamageButThePlayerIs() throws Exception {
        try (Game game = new Game()) {
            Game.Entity ball = BallTest.spawnBall(game, 4, 0);
            // The ball's own id is attacked first, and then id 1, which the listing pattern ties
            // to the player.
            game.type("attack " + ball.id());
            assertTrue(game.printed("[attack] damaged: false"));
            game.type("attack 1");
            assertTrue(game.printed("[attack] damaged: true"));
        }
    }

    @Test
    void aStrongerPlayerPushesTheBallFurther() throws Exception {
        // Strength 100 must push past 0.4 and strength 0 stay under 0.2, leaving a gap between the
        // two outcomes.
        assertTrue(push(100) > 0.4);
        assertTrue(push(0) < 0.2);
    }

    /** How far the player pushes a ball that lands inside it, while aiming (so that it does not dribble). */
    private static double push(int strength) throws Exception {
        try (Game game = new Game()) {
            game.type("/setStat " + strength + " strength", "wear minecrafifa:soccer_shoes", "wait 3", "use",
                    "slot 1", "hold minecrafifa:soccer_ball_bag", "useon 0 3 0", "wait 15");
            Game.Entity ball = game.entity(BALL);
            // Horizontal distance from x 0, z 0, the column the bag was used on; height is
            // ignored, so a ball at x 0.3, z 0.4 counts as 0.5.
            return Math.hypot(ball.x(), ball.z());
        }
    }
}
