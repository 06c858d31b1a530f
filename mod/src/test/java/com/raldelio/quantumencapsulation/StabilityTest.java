/*
 * Checks that a full set of four quantum armour pieces gives the player the quantumstability
 * marker. With that marker, neither a slow region nor a rewinding region holds back the player's
 * fall. `fall` teleports the player and measures the drop over ten ticks, and `stable` looks for
 * the marker in the entity listing. The second test shows that three pieces give no stability, and
 * that stability lasts a short while after a piece is swapped out.
 */
package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StabilityTest {
    static final String STABILITY = "quantumencapsulation:quantumstability";

    /** How far the player falls in ten ticks from the position. */
    static double fall(Game game, String position) throws Exception {
        game.type("/tp " + position, "wait 10");
        // The start height is the second token of the position, so "0 30 0" gives 30 minus the
        // player's y.
        return Double.parseDouble(position.split(" ")[1]) - game.entity("minecraft:player").y();
    }

    static boolean stable(Game game) throws Exception {
        game.clear().type("entities");
        return game.printed(STABILITY);
    }

    @Test
    void theFourQuantumArmourPiecesKeepThePlayerFromBeingSlowedOrHeldInARewind(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // Players in the slow region tick at its rate.
            game.type("/quantumfill -4 -10 -4 5 40 5 0.5", "/quantumfill -4 -10 6 5 40 12 -1", "wait 2");
            // At multiplier 0.5 the player drops less than 1.5 in ten ticks; in the rewinding
            // region the drop is exactly 0.
            assertTrue(fall(game, "0 30 0") < 1.5);
            assertEquals(0, fall(game, "0 10 8"));
            game.type("wear quantumencapsulation:quantum_helmet", "wear quantumencapsulation:quantum_chestplate", "wear quantumencapsulation:quantum_leggings",
                    "wear quantumencapsulation:quantum_boots", "wait 2");
            assertTrue(stable(game));
            // With all four pieces the player drops more than 2.5 in both regions.
            assertTrue(fall(game, "0 30 0") > 2.5);
            assertTrue(fall(game, "0 10 8") > 2.5);
        }
    }

    @Test
    void threePiecesGiveNoStabilityAndItEndsSoonAfterAPieceIsTakenOff(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // A slow region slows the player in it, also away from the world border's centre.
            game.type("/quantumfill 10 -10 -4 20 40 5 0.5", "wait 2");
            assertTrue(fall(game, "15 30 0") < 1.5);
            game.type("wear quantumencapsulation:quantum_helmet", "wear quantumencapsulation:quantum_chestplate", "wear quantumencapsulation:quantum_leggings", "wait 3");
            assertFalse(stable(game));
            // Swapping in a leather helmet removes one piece. Stability still shows 5 ticks later
            // but is gone after 20 more.
            game.type("wear quantumencapsulation:quantum_boots", "wait 2", "wear minecraft:leather_helmet", "wait 5");
            assertTrue(stable(game));
            game.type("wait 20");
            assertFalse(stable(game));
        }
    }
}
