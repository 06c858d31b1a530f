package com.raldelio.quantumencapsulation;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;
import java.util.Optional;

import org.lwjgl.BufferUtils;

import ws.schild.jave.Encoder;
import ws.schild.jave.EncoderException;
import ws.schild.jave.MultimediaObject;
import ws.schild.jave.encode.ArgType;
import ws.schild.jave.encode.AudioAttributes;
import ws.schild.jave.encode.EncodingAttributes;
import ws.schild.jave.encode.ValueArgument;

public class IOUtil {

    /**
     * Writes the Ogg Vorbis sound read from the stream, played backwards, to path + "_rewind.ogg".
     * The stream is copied to a temporary file first, as ffmpeg reads files.
     */
    public static void rewindOggFile(InputStream inputStream, String path) throws IOException {
        // The temporary file is deleted in the finally block, whether the copy and encode succeed
        // or throw.
        File source = File.createTempFile("quantum_sound", ".ogg");
        try {
            // REPLACE_EXISTING is needed because createTempFile has already made the empty file.
            // Without it, Files.copy throws FileAlreadyExistsException.
            Files.copy(inputStream, source.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // The caller's stream is closed here, once its bytes are in the file.
            inputStream.close();

            // The libvorbis codec and the ogg format keep the output Ogg Vorbis, which matches the
            // "_rewind.ogg" name it is written under.
            AudioAttributes audio = new AudioAttributes();
            audio.setCodec("libvorbis");
            EncodingAttributes attributes = new EncodingAttributes();
            attributes.setOutputFormat("ogg");
            attributes.setAudioAttributes(audio);

            // ffmpeg's areverse filter plays the whole sound backwards
            new Encoder().encode(Collections.singletonList(new MultimediaObject(source)), new File(path + "_rewind.ogg"), attributes, null,
                    Collections.singletonList(new ValueArgument(ArgType.OUTFILE, "-af", encodingAttributes -> Optional.of("areverse"))));
        } catch (EncoderException e) {
            // Wrapping the EncoderException lets callers handle only IOException.
            throw new IOException(e);
        } finally {
            source.delete();
        }
    }

    /**
     * Reads the stream to its end into a direct buffer, growing it from bufferSize as needed. The
     * buffer is flipped, ready to be read from position 0.
     */
    public static ByteBuffer ioResourceToByteBuffer(InputStream inputStream, int bufferSize) throws IOException {
        // The capacity grows by half each time it fills. For example, 4096 becomes 6144, then
        // 9216.
        ByteBuffer buffer = BufferUtils.createByteBuffer(bufferSize);
        ReadableByteChannel channel = Channels.newChannel(inputStream);
        // read returns -1 only at the end of the stream. Otherwise it returns the bytes added,
        // which may be 0.
        while (channel.read(buffer) != -1) {
            // The buffer is replaced only when it is full, so the next read always has room.
            if (buffer.remaining() == 0) {
                ByteBuffer newBuffer = BufferUtils.createByteBuffer(buffer.capacity() * 3 / 2);
                // Flipping first makes the copy take exactly the bytes read so far. newBuffer is
                // left positioned after them, so reading goes on from there.
                buffer.flip();
                newBuffer.put(buffer);
                buffer = newBuffer;
            }
        }
        // After the flip, limit is the byte count and position is 0. Capacity beyond the limit
        // stays unused.
        buffer.flip();
        return buffer;
    }
}
