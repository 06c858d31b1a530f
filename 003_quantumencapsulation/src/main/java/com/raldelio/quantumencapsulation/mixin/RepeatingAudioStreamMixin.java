/*
 * After each class_4856 is built, finds the length of its source audio file and stores it in
 * ExampleMod.soundMap under the pointer taken from field_22444. This happens only when the stream
 * is a FileInputStream whose path does not contain "_rewind". The path is read by reflection, and
 * the file is parsed with the "ogg" reader from AudioFileIO's private readers map.
 */
package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.ExampleMod;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.class_4234;
import net.minecraft.class_4856;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.generic.AudioFileReader;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_4856.class)
public class RepeatingAudioStreamMixin {
    @Shadow private class_4234 field_22444;

    /**
     * Reflective handles for the private FileInputStream.path and AudioFileIO.readers fields,
     * fetched and made accessible whenever they are still null.
     */
    Field pathField;
    Field readersField;

    @Inject(at = @At("TAIL"), method = "<init>")
    private void onInit(class_4856.class_4857 factory, InputStream inputStream, CallbackInfo info) {
        try {
            if(pathField == null) {
                pathField = FileInputStream.class.getDeclaredField("path");
                pathField.setAccessible(true);
            }
            if(readersField == null) {
                readersField = AudioFileIO.class.getDeclaredField("readers");
                readersField.setAccessible(true);
            }

            // Only a FileInputStream is handled; any other stream leaves soundMap unchanged.
            if(inputStream instanceof FileInputStream) {
                String path = (String)pathField.get(inputStream);
                if(!path.contains("_rewind")) {
                    File file = new File(path);
                    AudioFileIO fileIO = AudioFileIO.getDefaultAudioFileIO();
                    Map<String, AudioFileReader> readers = (Map<String, AudioFileReader>)readersField.get(fileIO);
                    AudioFile audio = readers.get("ogg").read(file);
                    float seconds = audio.getAudioHeader().getTrackLength();
                    // If field_22444 does not implement IOggAudioStream, the ClassCastException is
                    // caught below and nothing is stored.
                    long pointer = ((IOggAudioStream) this.field_22444).getPointer();
                    ExampleMod.soundMap.put(pointer, seconds);
                }
            }
        } catch (Exception e) {
            // Any failure is printed and swallowed, so the constructor still completes and
            // soundMap simply lacks the entry. This covers reflection errors, a missing "ogg"
            // reader (a null from the map) and file read errors.
            e.printStackTrace();
        }
    }
}
