// Stand-in for Minecraft's Source (yarn name): an OpenAL source.
package net.minecraft;

import javax.sound.sampled.AudioFormat;
import org.apache.logging.log4j.Logger;
import org.lwjgl.openal.AL10;

public class class_4224 {
    public class_4234 field_18896;
    public int field_18893 = AL10.alGenSources();
    public int field_18895;
    public static Logger field_18892;
    public void method_19640(int arg0) { }
    public static int method_19644(AudioFormat arg0, int arg1) { return 0; }
    public boolean method_19656() { return AL10.alGetSourcei(field_18893, AL10.AL_SOURCE_STATE) == AL10.AL_STOPPED; }
    public int method_19660() { return 0; }
    public void method_19639(float pitch) { AL10.alSourcef(field_18893, AL10.AL_PITCH, pitch); }
    /**
     * Volume, attenuation, looping, position and relative mode are ignored here, whereas Minecraft
     * sets the matching OpenAL source properties.
     */
    public void method_19647(float volume) { }
    public void method_19651(float attenuation) { }
    public void method_19657() { }
    public void method_19645(boolean looping) { }
    public void method_19641(class_243 pos) { }
    public void method_19649(boolean relative) { }
    public void method_19642(class_4231 sound) { sound.method_19688().ifPresent(buffer -> AL10.alSourcei(field_18893, AL10.AL_BUFFER, buffer)); }
    /** Plays; the host is told what: the buffer's size and rate, and the pitch. */
    public void method_19650() {
        AL10.alSourcePlay(field_18893);
        int buffer = AL10.alGetSourcei(field_18893, AL10.AL_BUFFER);
        class_310.method_1551().onPlay(AL10.alGetBufferi(buffer, AL10.AL_SIZE) + " bytes at " + AL10.alGetBufferi(buffer, AL10.AL_FREQUENCY) + " Hz, pitch " + AL10.alGetSourcef(field_18893, AL10.AL_PITCH));
    }
    public void method_19643(class_4234 stream) { }
    public void method_19655() { AL10.alSourceStop(field_18893); }
}
