/*
 * Records the playing length of ogg files as objects of class_4228 are built from a stream. After
 * the constructor finishes, the hook reads the file path out of a FileInputStream by reflection
 * and opens that file with the "ogg" reader taken from jaudiotagger's private AudioFileIO reader
 * map. It then stores the track length in seconds in ExampleMod.soundMap, keyed by field_18907.
 * Streams that are not FileInputStreams, and paths containing "_rewind", get no entry.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilterInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import javax.sound.sampled.AudioFormat;

import net.minecraft.class_4228;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.generic.AudioFileReader;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4228.class)
public class OggAudioStreamMixin {
    @Shadow private long field_18907;
    @Shadow @Final private AudioFormat field_18908;
    @Shadow @Final private InputStream field_18909;

    private long inputStreamLength;

    @SuppressWarnings("unchecked")
    @Inject(at = @At("TAIL"), method = "<init>")
    private void oninitTail(InputStream inputStream, CallbackInfo info) {
        // Any failure, such as an unreadable file or a missing reader, is printed and swallowed,
        // so the constructor still completes and nothing is stored.
        try {
            // Reflective access to the file path of the stream and to the ogg reader of jaudiotagger
            if(pathField == null) {
                pathField = FileInputStream.class.getDeclaredField("path");
                pathField.setAccessible(true);
            }

            if(isField == null) {
                isField = FilterInputStream.class.getDeclaredField("in");
                isField.setAccessible(true);
            }

            if(readersField == null) {
                readersField = AudioFileIO.class.getDeclaredField("readers");
                readersField.setAccessible(true);
            }

            if(inputStream instanceof FileInputStream) {
                String path = (String)pathField.get(inputStream);
                if(!path.contains("_rewind")) {
                    File file = new File(path);
                    AudioFileIO fileIO = AudioFileIO.getDefaultAudioFileIO();
                    Map<String, AudioFileReader> readers = (Map<String, AudioFileReader>) readersField.get(fileIO);
                    AudioFileReader reader = readers.get("ogg");
                    AudioFile audio = reader.read(file);
                    float seconds = audio.getAudioHeader().getTrackLength();
                    // The key is field_18907 as it stands after the constructor has run.
                    ExampleMod.soundMap.put(field_18907, seconds);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These are instance fields, so each constructed object looks up its reflection handles on its
     * first hook run.
     */
    Field pathField;
    Field isField;
    Field readersField;
}
