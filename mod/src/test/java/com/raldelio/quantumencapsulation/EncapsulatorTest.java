/*
 * Drives a game through its console to check the quantum encapsulator block. The values typed into
 * its screen decide the region it makes, a redstone block beside it at 4 4 3 powers it, and losing
 * power or breaking the block removes the region. The screen's numbered fields are used as 0 for
 * the multiplier name, 1 to 3 for the offset from the block and 4 to 6 for the size, and rotation
 * buttons turn that box around the block. Region checks read the matchers from
 * QuantumCommandsTest.regions, whose second group holds the bounds and third the multiplier.
 */
package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.regex.Matcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EncapsulatorTest {
    /** Right-clicks the encapsulator at 3 4 3, types the screen's fields (number, text, ...) and clicks Done. */
    static void configure(Game game, String... fields) throws Exception {
        game.type("useon 3 4 3", "wait 1");
        // Fields go as index and value pairs, so an odd count makes fields[i + 1] run past the end
        // and throw. Any field not named keeps its earlier value.
        for (int i = 0; i < fields.length; i += 2) game.type("type " + fields[i] + " " + fields[i + 1]);
        game.type("click gui.done", "wait 2");
    }

    @Test
    void thePlacedEncapsulatorMakesTheRegionOfItsScreenWhilePoweredUntilItIsBroken(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // Using the item on the top of 3 3 3 places the encapsulator at 3 4 3, and a second
            // use opens its screen.
            game.type("hold quantumencapsulation:quantum_encapsulator", "useon 3 3 3", "wait 2", "block 3 4 3", "useon 3 4 3", "wait 1", "screen");
            assertTrue(game.printed("[block] Block{quantumencapsulation:quantum_encapsulator}{active=false"));
            assertTrue(game.printed("[screen] com.raldelio.quantumencapsulation.QuantumEncapsulatorScreen Quantum Encapsulator"));
            // Offset -1 0 -1 and size 3 2 3 from the block at 3 4 3 give the corners (2, 4, 2) and
            // (2+3, 4+2, 2+3) = (5, 6, 5) checked below.
            game.type("type 0 2.5", "type 1 -1", "type 2 0", "type 3 -1", "type 4 3", "type 5 2", "type 6 3", "click gui.done", "wait 2");
            // Configured but not yet powered, the block makes no region.
            assertTrue(QuantumCommandsTest.regions(game).isEmpty());

            game.type("/setblock 4 4 3 minecraft:redstone_block", "wait 2", "block 3 4 3", "regions");
            assertTrue(game.printed("[block] Block{quantumencapsulation:quantum_encapsulator}{active=true"));
            Matcher region = QuantumCommandsTest.regions(game).get(0);
            assertEquals("(2.0, 4.0, 2.0) to (5.0, 6.0, 5.0)", region.group(2));
            assertEquals("2.5", region.group(3));
            assertTrue(game.printed("[region] client minecraft:overworld " + region.group(1) + " from (2.0, 4.0, 2.0) to (5.0, 6.0, 5.0) multiplier 2.5"));

            // Taking the power away removes the region, and restoring it makes a new one before
            // breaking the block removes it for good.
            game.type("/setblock 4 4 3 minecraft:air", "wait 2");
            assertTrue(QuantumCommandsTest.regions(game).isEmpty());
            game.type("/setblock 4 4 3 minecraft:redstone_block", "wait 2");
            assertEquals(1, QuantumCommandsTest.regions(game).size());
            game.type("break 3 4 3", "wait 2");
            assertTrue(game.printed("[break] true"));
            assertTrue(QuantumCommandsTest.regions(game).isEmpty());
        }
    }

    @Test
    void aNumberNameSetsTheMultiplierANegativeOrOtherNameIsIgnored(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // Powered with a negative name, the region runs at 1.0 over the default offset (0 1 0) and size.
            game.type("/setblock 3 4 3 quantumencapsulation:quantum_encapsulator", "wait 2");
            configure(game, "0", "-3");
            game.type("/setblock 4 4 3 minecraft:redstone_block", "wait 2");
            Matcher region = QuantumCommandsTest.regions(game).get(0);
            // Offset 0 1 0 from 3 4 3 with size 0 0 0 gives a single point, (3, 5, 3), for both
            // corners.
            assertEquals("(3.0, 5.0, 3.0) to (3.0, 5.0, 3.0)", region.group(2));
            assertEquals("1.0", region.group(3));
            // On the live region a number applies with the new size; then a name that is no number changes only the size.
            configure(game, "0", "0.5", "4", "2");
            region = QuantumCommandsTest.regions(game).get(0);
            // A size of 2 along x moves only the upper x, to 3 + 2 = 5.
            assertEquals("(3.0, 5.0, 3.0) to (5.0, 5.0, 3.0)", region.group(2));
            assertEquals("0.5", region.group(3));
            configure(game, "0", "abc", "6", "2");
            region = QuantumCommandsTest.regions(game).get(0);
            // Field 4 keeps its 2 from before, and field 6 set to 2 moves the upper z to 5.
            assertEquals("(3.0, 5.0, 3.0) to (5.0, 5.0, 5.0)", region.group(2));
            assertEquals("0.5", region.group(3));
            configure(game, "0", "-2");
            assertEquals("0.5", QuantumCommandsTest.regions(game).get(0).group(3));
        }
    }

    @Test
    void cancelAndEscapePutTheButtonsBackAndDoneSendsTheRotation(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // In this row "(inactive)" marks the chosen rotation, so the defaults are no mirror,
            // ON and 0 degrees.
            String unchanged = "button mirror.none | button ON | button 0 (inactive) | button 90 |";
            game.type("/setblock 3 4 3 quantumencapsulation:quantum_encapsulator", "wait 2", "useon 3 4 3", "wait 1", "click mirror.none", "click ON", "click 90", "screen");
            assertTrue(game.printed("button mirror.left_right | button OFF | button 0 | button 90 (inactive) |"));
            game.clear().type("click gui.cancel", "useon 3 4 3", "wait 1", "screen", "click 270", "press escape", "screen", "useon 3 4 3", "wait 1", "screen");
            // The default row prints once after Cancel and once after Escape, so neither kept the
            // clicks; after Escape the screen itself reads none.
            assertEquals(2, DeviceTest.count(game, unchanged));
            assertTrue(game.printed("[screen] none"));

            // Turned by 90 degrees around the block, the size 2 0 0 lies along z.
            game.type("type 4 2", "click 90", "click gui.done", "wait 2", "/setblock 4 4 3 minecraft:redstone_block", "wait 2");
            assertEquals("(3.0, 5.0, 3.0) to (3.0, 5.0, 5.0)", QuantumCommandsTest.regions(game).get(0).group(2));
            // Turned on to 180 degrees while powered, the live region follows, from its lower corner to its upper one.
            game.type("useon 3 4 3", "wait 1", "click 180", "click gui.done", "wait 2");
            // The size 2 0 0 turned by 180 degrees points to -x, so x runs from 3 - 2 = 1 up to 3.
            assertEquals("(1.0, 5.0, 3.0) to (3.0, 5.0, 3.0)", QuantumCommandsTest.regions(game).get(0).group(2));
        }
    }
}
