package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StartTest {
    @Test
    void startsWithEveryMixinAppliedAndAnswersACommand() throws Exception {
        try (Game game = new Game()) {
            // PlayerManagerMixin made the player's manager when the player connected.
            assertTrue(game.printed("joined!"));
            // Nobody has turned yet, so pitch and yaw start at 0.
            game.type("/pitchyaw");
            assertTrue(game.printed("[chat] pitch=0.0 , yaw=0.0"));
            // Checked over all output so far, so an error logged anywhere during startup fails the
            // test.
            assertFalse(game.printed("mixin/ERROR"));
            assertFalse(game.printed("Exception"));
            game.quit();
            // and closed the manager when the player left.
            assertTrue(game.printed("left!"));
        }
    }
}
