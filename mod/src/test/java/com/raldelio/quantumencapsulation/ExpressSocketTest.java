/*
 * Checks the socket link that carries the client's sounds and particles. Sounds and particles the
 * client makes inside a region are kept, and setting that region's multiplier to -1 plays them
 * again on the client. Other tests start a program through the launcher and count its sound
 * packets and handshakes. They also open raw sockets to the port returned by
 * QuantumStartTest.newGameDirectory to see bad handshakes refused, and hold that port before the
 * game starts.
 */
package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTimeoutPreemptively;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExpressSocketTest {
    @Test
    void theClientsSoundsInARegionGoToTheHistoryAndARewindPlaysThemAgain(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // The region and the sounds come only after the client's handshake, so they travel
            // over a link that is already up.
            game.await(line -> line.contains("client handshaked with the server"));
            // The ball bounces in the region: the server plays the bounces, the client hears them and sends each.
            game.type("/quantumfill 2 3 -3 7 9 3 1", "hold minecrafifa:soccer_ball_bag", "useon 4 3 0", "wait 60");
            assertTrue(game.printed("[client sound] minecrafifa:bounce"));
            String id = QuantumCommandsTest.regions(game).get(0).group(1);
            // Clearing first means the checks below see only lines from the rewind.
            game.clear().type("/quantumsettimemultiplier " + id + " -1", "wait 60");
            game.await(line -> line.startsWith("[client sound] minecrafifa:bounce"));
            // The bounce is heard on the client with no server sound line, so the client replays
            // it rather than the server playing it again.
            assertFalse(game.printed("[sound] minecrafifa:bounce"));
        }
    }

    @Test
    void theClientsParticlesInARegionGoToTheHistoryAndARewindShowsThemAgain(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            game.await(line -> line.contains("client handshaked with the server"));
            // The client makes a flame in the region and sends it, drifting, at each frame it draws it.
            game.type("/quantumfill 2 3 -3 7 9 3 1", "wait 2", "/particle minecraft:flame 4 4 0", "wait 20");
            // The flame made at block 4 4 0 is printed at its centre, 4.5 4.5 0.5.
            assertTrue(game.printed("[client particle] minecraft:flame at 4.5 4.5 0.5"));
            String id = QuantumCommandsTest.regions(game).get(0).group(1);
            game.clear().type("/quantumsettimemultiplier " + id + " -1", "wait 40");
            // More than one flame line near x 4 after the rewind shows the flame was drawn again;
            // the whole output becomes the failure message.
            assertTrue(game.lines.stream().filter(line -> line.startsWith("[client particle] minecraft:flame at 4.")).count() > 1, String.join("\n", game.lines));
        }
    }

    @Test
    void testMain2RunsTheSocketWithTwoClientsOneOfWhichSendsThirtySoundPackets(@TempDir Path dir) throws Exception {
        // As a development launch of its main class in a game directory: through the loader, with the mixins applied.
        int port = QuantumStartTest.newGameDirectory(dir);
        Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", System.getProperty("java.class.path"),
                "standin.Launcher", "com.raldelio.quantumencapsulation.TestMain2").directory(dir.toFile()).redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
        List<String> lines = new ArrayList<>();
        try {
            assertTimeoutPreemptively(Duration.ofSeconds(90), () -> {
                // The count is checked before each read, so the loop stops at the 30th sound line
                // without blocking on another readLine. A null line ends it early, and the
                // preemptive timeout fails it after 90 seconds.
                for (String line; Collections.frequency(lines, "sound packet received") < 30 && (line = out.readLine()) != null; ) lines.add(line);
            });
            // While the program runs, binding the same port must fail, which shows its socket
            // listens there.
            assertThrows(BindException.class, () -> new ServerSocket(port).close());
        } finally {
            process.destroyForcibly();
        }
        assertEquals(30, Collections.frequency(lines, "sound packet received"), String.join("\n", lines));
        assertEquals(2, lines.stream().filter(line -> line.startsWith("[Express Packet] Received handshake packet with id ")).count());
    }

    @Test
    void aHandshakeWithNoTokenTheServerGaveIsRefusedAndTheNextConnectionIsStillTaken(@TempDir Path dir) throws Exception {
        int port = QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // The id is the last word of the handshake line, because replaceAll drops everything
            // up to the last space.
            String player = game.await(line -> line.startsWith("[Express Packet] Received handshake packet with id ")).replaceAll(".* ", "");
            // A line that is no id, then the player's own id, which is not the token the game's client was given.
            for (String handshake : List.of("hello", player))
                try (Socket socket = new Socket("localhost", port)) {
                    // The timeout makes a server that neither answers nor closes fail the read
                    // after 5 seconds instead of hanging.
                    socket.setSoTimeout(5000);
                    new PrintWriter(socket.getOutputStream(), true).println(handshake);
                    assertNull(new BufferedReader(new InputStreamReader(socket.getInputStream())).readLine(), "closed by the server");
                }
            // Only the game's own client is counted as handshaken; neither raw connection was
            // taken as one.
            assertEquals(1, game.lines.stream().filter(line -> line.startsWith("[Express Packet] Received handshake packet with id ")).count());
        }
    }

    @Test
    void aTakenPortLeavesTheRegionsToBeSavedAtTheStop(@TempDir Path dir) throws Exception {
        int port = QuantumStartTest.newGameDirectory(dir);
        // The port is bound before the game starts, and resources close in reverse order, so the
        // game quits while the port is still held.
        try (ServerSocket taken = new ServerSocket(port); Game game = new Game(dir.toFile())) {
            game.type("/quantumfill 10 4 10 12 6 12 2");
            game.quit();
        }
        // The regions file is still written at the quit, although the socket could not bind.
        assertTrue(Files.exists(dir.resolve("world_quantum_regions.nbt")));
    }
}
