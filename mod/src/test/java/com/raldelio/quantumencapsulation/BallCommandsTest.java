/*
 * Drives the ball commands through the Game harness and checks their chat echoes and the ball's
 * positions. It then compares frames the client draws to tell whether the model turns.
 */
package com.raldelio.quantumencapsulation;

import static com.raldelio.quantumencapsulation.Game.BALL;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class BallCommandsTest {
    @Test
    void kickProjectAndLaunchTowards() throws Exception {
        try (Game game = new Game()) {
            Game.Entity ball = BallTest.spawnBall(game, 5, 0);
            // Of the seven numbers after the id, the echo shows only the first six, as two
            // vectors.
            game.type("/project " + ball.id() + " 1 0 0 0 0 0 10");
            assertTrue(game.printed("[chat] entity projected with params: (1.0, 0.0, 0.0),(0.0, 0.0, 0.0)"));
            assertTrue(game.printed("[chat] projected position:("));

            game.clear().type("/kick @e[type=minecrafifa:soccer_ball] 6 5 0 0 0 0", "wait 4");
            assertTrue(game.printed("[chat] entity kicked with params: (6.0, 5.0, 0.0),(0.0, 0.0, 0.0)"));
            Game.Entity flying = game.entity(BALL);
            // Four ticks after the kick, the ball resting at x 5, y 4.75 must be both above y 5
            // and past x 6.
            assertTrue(flying.y() > 5 && flying.x() > 6, "flies: " + flying);

            game.type("/launchTowards 1 1 8 4 8", "wait 2");
            // Only exact equality passes: some ball must sit at x 8 and z 8.
            assertTrue(game.entities(BALL).stream().anyMatch(e -> e.x() == 8 && e.z() == 8), "a ball at 8 4 8");
        }
    }

    @Test
    void theSpinReachesTheClientWhoseModelTurnsWithIt() throws Exception {
        try (Game game = new Game()) {
            Game.Entity ball = BallTest.spawnBall(game, 5, 0);
            game.type("/setAngularVelocity " + ball.id() + " 1 2 3");
            assertTrue(game.printed("[chat] the entity's angular velocity set : 1.0 ,2.0 ,3.0"));

            // Frames are drawn all the time, as in the game: the model turns with that spin until the
            // server's next tick sends the resting ball's own spin (next to none).
            game.type("wait 2");
            // Two frames drawn back to back must match. firstVertex clears the lines on each call,
            // so each call reads a new frame.
            assertEquals(firstVertex(game), firstVertex(game), "a ball without spin keeps its turn");
            game.type("/kick " + ball.id() + " 0 0 0 0 0 40", "wait 2");
            assertNotEquals(firstVertex(game), firstVertex(game), "a spinning ball turns from frame to frame");
        }
    }

    /** Where the ball's model starts in a frame the client draws. */
    private static String firstVertex(Game game) throws Exception {
        game.clear().type("hud");
        // Throws if no [drawn] line appears. If the ball's texture is absent, the next assert
        // fails and prints the line.
        String drawn = game.lines.stream().filter(line -> line.startsWith("[drawn]")).findFirst().orElseThrow();
        int at = drawn.indexOf("minecrafifa:textures/entity/conference.png");
        assertTrue(at >= 0, drawn);
        // Keeps the text from the texture name up to the next " | ". For example, "A | T 24
        // vertices | B" gives "T 24 vertices".
        return drawn.substring(at).split(" \\| ")[0];
    }
}
