package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.BindException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class QuantumStartTest {
    /** A new game directory with the players' files, and the express port that its config names. */
    static int newGameDirectory(Path dir) throws Exception {
        // Every players_ file in Game.RUN is copied, so each fresh directory starts with the same
        // players.
        for (File csv : Game.RUN.listFiles((d, name) -> name.startsWith("players_"))) Files.copy(csv.toPath(), dir.resolve(csv.getName()));
        int port;
        // Port 0 lets the system choose a free port. The socket is closed before the game starts,
        // so the game can bind that port.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The config names only the port. Every other key takes its default.
        Files.writeString(dir.resolve("quantum_config.config"), "port=" + port + "\n");
        return port;
    }

    @Test
    void theQuantumHalfStartsWithItsItemsItsSocketAndItsReversedSounds(@TempDir Path dir) throws Exception {
        int port = newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            assertFalse(game.printed("mixin/"));
            // At start the rewind sounds are written under rewindSounds, named as the sound's id
            // followed by _rewind.ogg.
            assertTrue(Files.exists(dir.resolve("rewindSounds/quantumencapsulation:register_rewind.ogg")));
            assertTrue(Files.exists(dir.resolve("rewindSounds/minecrafifa:bounce1_rewind.ogg")));
            game.type("hold quantumencapsulation:time_manipulation_device", "/setblock 2 4 2 quantumencapsulation:quantum_encapsulator", "inventory", "block 2 4 2", "/stats");
            // The express server holds the configured port, and the game's client has connected to it.
            assertThrows(BindException.class, () -> new ServerSocket(port).close());
            game.await(line -> line.contains("client handshaked with the server"));
            assertTrue(game.printed("[slot 0*] 1 quantumencapsulation:time_manipulation_device"));
            assertTrue(game.printed("quantumencapsulation:quantum_encapsulator"));
            assertTrue(game.printed("[chat] Engine total size : "));
            assertFalse(game.printed("Exception"));
            // Quitting stops the server, which writes the config back before the file is read
            // below.
            game.quit();
        }
        // The config is written back at the server's stop, with the value it did not hold.
        assertTrue(Files.readString(dir.resolve("quantum_config.config")).contains("max-save-time=5000"));
    }

    @Test
    void aMissingConfigIsMadeWithItsDefaultsAndASetHistoryCapIsKept(@TempDir Path dir) throws Exception {
        int port = newGameDirectory(dir);
        // With no config at all, one is written with the default port 7555 and max-save-time 5000.
        Files.delete(dir.resolve("quantum_config.config"));
        try (Game game = new Game(dir.toFile())) {
            game.quit();
        }
        String made = Files.readString(dir.resolve("quantum_config.config"));
        assertTrue(made.contains("port=7555") && made.contains("max-save-time=5000"));
        // Each tick that the player walks is a tick of history; the config's cap keeps three of them.
        Files.writeString(dir.resolve("quantum_config.config"), "port=" + port + "\nmax-save-time=3\n");
        try (Game game = new Game(dir.toFile())) {
            game.type("walk 2 0 20", "/stats");
            // Twenty walked ticks against a cap of 3 leave exactly 3 ticks of history.
            assertTrue(game.printed("[chat] Engine total size : 3"));
            game.quit();
        }
        // A cap that was set in the config survives the write at stop.
        assertTrue(Files.readString(dir.resolve("quantum_config.config")).contains("max-save-time=3"));
    }
}
