/*
 * Checks that the quantum ore, block and ingot exist, and that the ore is listed among the world
 * features with its size, height range, spread and repeat count.
 */
package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OreTest {
    @Test
    void theOreBlockAndIngotAreThereAndTheOreIsAFeatureOfTheOverworld(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            game.type("features", "/setblock 5 4 5 quantumencapsulation:quantum_ore", "block 5 4 5",
                    "hold quantumencapsulation:quantum_block", "useon 5 4 5", "block 5 5 5", "/give quantumencapsulation:quantum_ingot 3", "inventory");
            assertTrue(game.printed("[feature] quantumencapsulation:ore_quantum_overworld: ore Block{quantumencapsulation:quantum_ore} size 1, range [-64 above bottom--49], spread horizontally, repeat 1"));
            assertTrue(game.printed("[block] Block{quantumencapsulation:quantum_ore}"));
            assertTrue(game.printed("[block] Block{quantumencapsulation:quantum_block}"));
            assertTrue(game.printed("[slot 1] 3 quantumencapsulation:quantum_ingot"));
        }
    }
}
