/*
 * Checks the quantum clock item in a fresh game directory. Its screen edits the clock's
 * time_multiplier and keeps the screen open on non-numeric text. A sneaking use applies the stored
 * value as a global multiplier, and a second sneaking use sets it back to 1.0. A use from the off
 * hand disables the feature, after which no region is listed. Results are read from the screen,
 * inventory and chat lines the game prints, and from the region lines of
 * `QuantumCommandsTest.regions`.
 */
package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuantumClockTest {
    @Test
    void theClockTogglesTheGlobalMultiplierAndTheOffHandTurnsItOff(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // Done keeps the screen open on text that is no number, and sends a number.
            game.type("hold quantumencapsulation:quantum_clock", "use", "wait 1", "type 0 fast", "click gui.done", "screen");
            assertTrue(game.printed("[screen] com.raldelio.quantumencapsulation.QuantumClockScreen Quantum Clock"));
            // A valid number closes the screen, and the value is stored on the item in slot 0 as
            // 3.0.
            game.type("type 0 3.0", "click gui.done", "wait 2", "screen", "inventory");
            assertTrue(game.printed("[screen] none"));
            assertTrue(game.printed("[slot 0*] 1 quantumencapsulation:quantum_clock {time_multiplier=3.0}"));

            game.type("sneak on", "use", "wait 2");
            assertTrue(game.printed("[chat] [Quantum Clock] : global time multiplier set to: 3.0"));
            // The global multiplier shows up as one region spanning ±2.9999984E7 on every axis.
            Matcher region = QuantumCommandsTest.regions(game).get(0);
            assertEquals("(-2.9999984E7, -2.9999984E7, -2.9999984E7) to (2.9999984E7, 2.9999984E7, 2.9999984E7)", region.group(2));
            assertEquals("3.0", region.group(3));
            // A second sneaking use reports the reset, and the region's multiplier reads 1.0
            // again.
            game.type("use", "wait 2");
            assertTrue(game.printed("[chat] [Quantum Clock] : global time multiplier set back to 1.0"));
            assertEquals("1.0", QuantumCommandsTest.regions(game).get(0).group(3));

            // After `swap` the clock is used from the off hand, which turns the feature off
            // entirely rather than resetting it.
            game.type("sneak off", "swap", "use", "wait 2");
            assertTrue(game.printed("[chat] [Quantum Clock] Quantum Clock Feature has been disabled."));
            assertTrue(QuantumCommandsTest.regions(game).isEmpty());
        }
    }

    @Test
    void theScreenOpensWithTheClocksMultiplierAndCancelKeepsIt(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            game.type("hold quantumencapsulation:quantum_clock", "use", "wait 1", "screen", "type 0 2.5", "click gui.done", "wait 2", "use", "wait 1", "screen");
            // The first opening shows the default of 1.0, and the reopened screen shows the saved
            // 2.5.
            assertTrue(game.printed("field 0 Time Multiplier = 1.0"));
            assertTrue(game.printed("field 0 Time Multiplier = 2.5"));
            // Cancel discards the typed 7, so the item keeps 2.5.
            game.type("type 0 7", "click gui.cancel", "wait 2", "screen", "inventory");
            assertTrue(game.printed("[screen] none"));
            assertTrue(game.printed("[slot 0*] 1 quantumencapsulation:quantum_clock {time_multiplier=2.5}"));
        }
    }
}
