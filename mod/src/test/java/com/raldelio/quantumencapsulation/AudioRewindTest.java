/*
 * Through the Game harness, checks two cases. A sound played inside a rewinding region must use
 * the reversed file at that region's pitch. After the regions are cleared, the plain file must
 * play at pitch 1.0.
 */
package com.raldelio.quantumencapsulation;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.BufferUtils;
import org.lwjgl.stb.STBVorbis;

class AudioRewindTest {
    /** The bytes of 16-bit samples that the Ogg file decodes to. */
    static int decodedBytes(String file) {
        // stb_vorbis_decode_filename fills in the channel count and rate here and returns every
        // channel's samples interleaved. The byte count therefore covers all channels.
        IntBuffer channels = BufferUtils.createIntBuffer(1), rate = BufferUtils.createIntBuffer(1);
        ShortBuffer samples = STBVorbis.stb_vorbis_decode_filename(file, channels, rate);
        return samples.remaining() * 2;
    }

    @Test
    void aSoundInARewindingRegionPlaysItsReversedFileAtTheRegionsRate(@TempDir Path dir) throws Exception {
        QuantumStartTest.newGameDirectory(dir);
        try (Game game = new Game(dir.toFile())) {
            // The device's corner sound plays where the corner is marked, here inside a region rewinding twice as fast.
            game.type("/quantumfill -3 3 -3 4 7 7 -2", "wait 2", "hold quantumencapsulation:time_manipulation_device", "useon 2 3 2", "wait 5");
            int reversed = decodedBytes(dir.resolve("rewindSounds/quantumencapsulation:corner_register_rewind.ogg").toString());
            // The played size is compared with the decoded size of the reversed file written under
            // rewindSounds. If the check fails, all the game's lines are printed.
            assertTrue(game.await(line -> line.startsWith("[client plays] ")).equals("[client plays] " + reversed + " bytes at 8000 Hz, pitch 2.0"), String.join("\n", game.lines));
            game.clear().type("/quantumclear", "wait 2", "useon 1 3 1", "wait 5");
            // With no region left, the comparison is with silence.ogg, decoded straight from the
            // mod's source assets.
            int original = decodedBytes(Game.RUN.toPath().resolve("../003_quantumencapsulation/src/main/resources/assets/quantumencapsulation/sounds/silence.ogg").toString());
            assertTrue(game.await(line -> line.startsWith("[client plays] ")).equals("[client plays] " + original + " bytes at 8000 Hz, pitch 1.0"));
        }
    }
}
