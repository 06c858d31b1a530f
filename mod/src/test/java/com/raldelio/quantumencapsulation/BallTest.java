/*
 * Tests the soccer ball through the Game harness. A bag spawns a ball that falls to rest at y 4.75
 * and can take it back. Kicks and projections are checked against iron blocks, air drag and
 * cobwebs. Keys and walking carry the ball. spawnBall is also used by BallCommandsTest.
 */
package com.raldelio.quantumencapsulation;

import static com.raldelio.quantumencapsulation.Game.BALL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BallTest {
    /** Spawns a ball with the bag on the block below x, z, and waits for it to come to rest. */
    static Game.Entity spawnBall(Game game, int x, int z) throws Exception {
        game.type("hold minecrafifa:soccer_ball_bag", "useon " + x + " 3 " + z, "wait 40");
        // The new ball is the one whose x lies within 0.01 of the target column. orElseThrow fails
        // the test when no ball does.
        Game.Entity ball = game.entities(BALL).stream().filter(e -> e.x() == x || Math.abs(e.x() - x) < 0.01).findFirst().orElseThrow();
        // Forty ticks must be enough for the ball to settle at the rest height every test here
        // expects.
        assertEquals(4.75, ball.y(), 0.01);
        return ball;
    }

    @Test
    void theBagSpawnsABallThatFallsBouncesAndRestsAndTheEmptyBagTakesItBack() throws Exception {
        try (Game game = new Game()) {
            game.type("hold minecrafifa:soccer_ball_bag", "useon 4 3 0", "inventory");
            assertTrue(game.printed("[use] success"));
            assertTrue(game.printed("[slot 0*] 1 minecrafifa:unfilled_soccer_ball_bag"));
            Game.Entity ball = game.entity(BALL);
            assertEquals(4, ball.x(), 0.01);
            // This is read before any wait, so the ball is still between the rest height and 5.
            assertTrue(ball.y() >= 4.75 && ball.y() <= 5, "spawned one block above the floor: " + ball);

            game.type("wait 40");
            assertTrue(game.printed("[sound] minecrafifa:bounce"));
            Game.Entity resting = game.entity(BALL);
            assertEquals(4.75, resting.y(), 0.01);
            game.type("wait 10");
            // Ten more ticks must leave x unchanged within 0.01, which shows the ball has stopped
            // rather than rolling on.
            assertEquals(resting.x(), game.entity(BALL).x(), 0.01);

            game.clear().type("useentity " + ball.id(), "inventory");
            assertTrue(game.printed("[use] success"));
            assertTrue(game.printed("[slot 0*] 1 minecrafifa:soccer_ball_bag"));
            assertNull(game.entity(BALL));
        }
    }

    @Test
    void bagsUsedFromTheOffHandTurnOverThereAndLeaveTheMainHandAlone() throws Exception {
        try (Game game = new Game()) {
            // swap moves the bag to the off hand and leather fills the main hand, so the use comes
            // from the off-hand bag.
            game.type("hold minecrafifa:soccer_ball_bag", "swap", "hold minecraft:leather", "useon 4 3 0", "inventory");
            assertTrue(game.printed("[slot 0*] 1 minecraft:leather"));
            game.clear().type("useentity " + game.entity(BALL).id(), "swap", "inventory");
            assertTrue(game.printed("[slot 0*] 1 minecrafifa:soccer_ball_bag"));
        }
    }

    @Test
    void aBallKickedAtIronBlocksHitsThePost() throws Exception {
        try (Game game = new Game()) {
            for (int z = -2; z <= 2; z++)
                for (int y = 4; y <= 6; y++) game.type("/setblock 9 " + y + " " + z + " minecraft:iron_block");
            Game.Entity ball = spawnBall(game, 3, 0);
            // In the air, the post is the first thing the ball touches.
            game.clear().type("/kick " + ball.id() + " 15 4 0 0 0 0", "wait 20");
            assertTrue(game.printed("[sound] minecrafifa:post"));
            assertTrue(game.entity(BALL).x() < 9);
        }
    }

    @Test
    void airDragSlowsAFastShotWithoutSpin() throws Exception {
        try (Game game = new Game()) {
            Game.Entity ball = spawnBall(game, 4, 0);
            // 17.2 N on the 0.43 kg ball: 40 m/s along x (and 20 up), predicted for 20 ticks.
            String line = game.clear().type("/project " + ball.id() + " 17.2 8.6 0 0 0 0 20").await(l -> l.startsWith("[chat] projected position:"));
            // Takes the text between the first "(" and the first ",", which is the projected x.
            double x = Double.parseDouble(line.substring(line.indexOf('(') + 1, line.indexOf(',')));
            // Twenty ticks are one second, so 40 m/s without drag would carry the ball about 40
            // blocks. Staying under 36 means drag took more than four.
            assertTrue(x < ball.x() + 36, "drag from a floor of 0.155: " + line);
        }
    }

    @Test
    void aCobwebNetSlowsTheBall() throws Exception {
        try (Game game = new Game()) {
            // The ball rolls on the line between two columns (x = -5) and drifts a little to either side: the net spans both.
            for (int x = -6; x <= -5; x++)
                for (int z = 2; z <= 5; z++) game.type("/setblock " + x + " 4 " + z + " minecraft:cobweb", "/setblock " + x + " 5 " + z + " minecraft:cobweb");
            Game.Entity free = spawnBall(game, 5, 0);
            Game.Entity caught = spawnBall(game, -5, 0);
            game.type("/kick " + free.id() + " 0 0.5 15 0 0 0", "/kick " + caught.id() + " 0 0.5 15 0 0 0", "wait 20");
            double freeZ = 0, caughtZ = 0;
            for (Game.Entity ball : game.entities(BALL)) {
                if (ball.id().equals(free.id())) freeZ = ball.z();
                if (ball.id().equals(caught.id())) caughtZ = ball.z();
            }
            // Both balls got the same kick, so the netted ball must trail the free one by more
            // than a block after 20 ticks.
            assertTrue(caughtZ < freeZ - 1, "in the net " + caughtZ + ", free " + freeZ);
        }
    }

    @Test
    void sneakingWithZPicksTheBallUpAndXLetsItGo() throws Exception {
        try (Game game = new Game()) {
            Game.Entity ball = spawnBall(game, 0, 3);
            game.type("slot 1", "press z", "wait 3", "sneak on", "useentity " + ball.id(), "wait 1");
            Game.Entity held = game.entity(BALL);
            // With z held and sneaking, using the ball lifts it to y 6.5 and z 0.5.
            assertEquals(6.5, held.y(), 0.01);
            assertEquals(0.5, held.z(), 0.01);
            // One key change reaches the server a tick.
            game.type("release z", "wait 2", "press x", "wait 3", "useentity " + ball.id(), "wait 40");
            // After x is pressed and the ball used again, 40 ticks let it fall back to the rest
            // height.
            assertEquals(4.75, game.entity(BALL).y(), 0.01);
        }
    }

    @Test
    void walkingIntoTheBallDribblesIt() throws Exception {
        try (Game game = new Game()) {
            Game.Entity ball = spawnBall(game, 0, 4);
            game.type("walk 0 3 10", "wait 5");
            // Five ticks of walking must push the ball more than a block further along z.
            assertTrue(game.entity(BALL).z() > ball.z() + 1, "dribbled along the look: " + game.entity(BALL));
        }
    }
}
