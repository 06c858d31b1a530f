/*
 * Checks what leaving and joining do to regions. A fill region and the device's region are made
 * and the game quits. A second game in the same directory must then keep only the fill's region,
 * and must send it to the client after the handshake.
 */
package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class JoinLeaveTest {
    @Test
    void aLeavingPlayersDeviceRegionsGoAndAJoiningPlayerGetsEveryRegionAndTheExpressInit(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        String kept;
        try (Game game = new Game(dir.toFile())) {
            game.type("/quantumfill 10 3 10 12 5 12 2", "hold " + DeviceTest.DEVICE, "look 0 90", "use", "/tp 3 4 3", "use", "wait 2").type(DeviceTest.tap("register"));
            List<Matcher> both = QuantumCommandsTest.regions(game);
            assertEquals(2, both.size());
            // The first region listed is the one expected to survive; the second game's checks
            // confirm it is the fill's, by its bounds and multiplier.
            kept = both.get(0).group(1);
            game.quit();
            assertTrue(game.printed("player left. player Player's client regions cleared.") && game.printed("[Express Packet Client] client closed"));
        }
        try (Game game = new Game(dir.toFile())) {
            assertTrue(game.printed("synchronized all regions"));
            game.await(line -> line.contains("client handshaked with the server"));
            game.type("regions");
            assertEquals(List.of(kept), QuantumCommandsTest.regions(game).stream().map(m -> m.group(1)).toList());
            assertTrue(game.printed("[region] client minecraft:overworld " + kept + " from (10.0, 3.0, 10.0) to (12.0, 5.0, 12.0) multiplier 2.0"));
        }
    }
}
