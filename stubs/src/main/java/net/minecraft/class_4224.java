// Stand-in for Minecraft's Source (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import javax.sound.sampled.AudioFormat;
import org.apache.logging.log4j.Logger;

public class class_4224 {
    public class_4234 field_18896;
    public int field_18893;
    public int field_18895;
    public static Logger field_18892;
    public void method_19640(int arg0) { }
    public static int method_19644(AudioFormat arg0, int arg1) { return 0; }
    public boolean method_19656() { return false; }
    public int method_19660() { return 0; }
    public void method_19639(float pitch) { }
    public void method_19647(float volume) { }
    public void method_19651(float attenuation) { }
    public void method_19657() { }
    public void method_19645(boolean looping) { }
    public void method_19641(class_243 pos) { }
    public void method_19649(boolean relative) { }
    public void method_19642(class_4231 sound) { }
    public void method_19650() { }
    public void method_19643(class_4234 stream) { }
    public void method_19655() { }
}
