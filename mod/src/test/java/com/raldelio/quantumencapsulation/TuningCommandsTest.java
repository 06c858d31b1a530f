/*
 * Checks that the tuning commands echo the values they parse and that /pitchyaw follows where the
 * player looks. It also checks that /solidTest names the block and the fluid at a position, and
 * that bad arguments are refused with the parser's errors. Each test owns its Game, so no state
 * carries over between tests.
 */
package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class TuningCommandsTest {
    @Test
    void tuningCommandsAnswerWhatTheySet() throws Exception {
        try (Game game = new Game()) {
            // Each command echoes its value as a float, so the integer 2 reads back as 2.0.
            game.type("/setVec 1 2 3", "/setWidthOffset 2", "/setScaleOffset 0.5", "/setAngle 40");
            assertTrue(game.printed("[chat] data set: (1.0, 2.0, 3.0)"));
            assertTrue(game.printed("[chat] data set: 2.0"));
            assertTrue(game.printed("[chat] data set: 0.5"));
            assertTrue(game.printed("[chat] data set: 40.0"));
        }
    }

    @Test
    void pitchYawFollowsTheWayThePlayerLooks() throws Exception {
        try (Game game = new Game()) {
            // look takes yaw then pitch, while /pitchyaw prints pitch first: look 90 30 reads back
            // as pitch=30.0, yaw=90.0.
            game.type("look 90 30", "/pitchyaw");
            assertTrue(game.printed("[chat] pitch=30.0 , yaw=90.0"));
            game.type("look -45 -60", "/pitchyaw");
            assertTrue(game.printed("[chat] pitch=-60.0 , yaw=-45.0"));
        }
    }

    @Test
    void solidTestTellsACobwebAndTheFluid() throws Exception {
        try (Game game = new Game()) {
            game.type("/setblock 5 4 5 minecraft:cobweb", "/solidTest 5 4 5");
            assertTrue(game.printed("[chat] web"));
            assertTrue(game.printed("[chat] FluidState{minecraft:empty}"));
            // clear() is needed here because web was already printed, and without it the
            // assertFalse below would still see the earlier line.
            game.clear().type("/solidTest 5 3 5");
            assertFalse(game.printed("[chat] web"));
            assertTrue(game.printed("[chat] FluidState{minecraft:empty}"));
        }
    }

    @Test
    void commandsWithWrongArgumentsAreRefused() throws Exception {
        try (Game game = new Game()) {
            game.type("/setVec 1 x 3");
            assertTrue(game.printed("[error] Expected float"));
            game.type("/setAngle");
            assertTrue(game.printed("[error] Unknown or incomplete command"));
            game.type("/kick @e[type=minecrafifa:soccer_ball] 1 0 0 0 0 0");
            assertTrue(game.printed("[error] No entity was found"));
            // A bare number where an entity selector is expected must not kick anything.
            game.clear().type("/kick 1 1 0 0 0 0 0");
            assertFalse(game.printed("entity kicked"));
        }
    }
}
