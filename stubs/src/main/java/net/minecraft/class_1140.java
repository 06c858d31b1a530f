// Stand-in for Minecraft's SoundSystem (yarn name): the sounds playing, by source. The host has no audio device, so it
// starts on OpenAL Soft's loopback device: sources and buffers are real, nothing is heard.
package net.minecraft;

import com.google.common.collect.Multimap;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;
import org.lwjgl.openal.AL;
import org.lwjgl.openal.ALC;
import org.lwjgl.openal.ALC10;
import org.lwjgl.openal.SOFTLoopback;

public class class_1140 {
    private final List<class_1113> field_20532 = new java.util.ArrayList<>();
    private final List<class_1117> field_5557 = new java.util.ArrayList<>();
    private final List<class_1145> field_5558 = new java.util.ArrayList<>();
    private final Map<class_1113, class_4235.class_4236> field_18950 = new HashMap<>();
    private final Map<class_1113, Integer> field_18952 = new HashMap<>();
    private final Map<class_1113, Integer> field_5566 = new HashMap<>();
    private final Multimap<class_3419, class_1113> field_18951 = com.google.common.collect.HashMultimap.create();
    public boolean field_5563;
    public class_1144 field_5552;
    public class_315 field_5555;
    public class_4227 field_18946 = new class_4227();
    public class_4235 field_18949 = new class_4235();
    public class_4237 field_18947 = new class_4237();
    public int field_5550;
    private static final Logger field_5559 = org.apache.logging.log4j.LogManager.getLogger();
    private static final Marker field_5553 = org.apache.logging.log4j.MarkerManager.getMarker("SOUNDS");
    private static final Set<class_2960> field_5561 = new java.util.HashSet<>();

    public class_1140(class_1144 soundManager, class_315 options) {
        this.field_5552 = soundManager;
        this.field_5555 = options;
    }

    public void method_4846() {
        long device = SOFTLoopback.alcLoopbackOpenDeviceSOFT((ByteBuffer) null);
        long context = ALC10.alcCreateContext(device, new int[] {SOFTLoopback.ALC_FORMAT_CHANNELS_SOFT, SOFTLoopback.ALC_STEREO_SOFT,
                SOFTLoopback.ALC_FORMAT_TYPE_SOFT, SOFTLoopback.ALC_SHORT_SOFT, ALC10.ALC_FREQUENCY, 44100, 0});
        ALC10.alcMakeContextCurrent(context);
        AL.createCapabilities(ALC.createCapabilities(device));
        field_5563 = true;
    }

    public float method_4849(class_1113 sound) { return Math.max(0.5F, Math.min(2.0F, sound.method_4782())); }
    /**
     * This method and the other void ones below have empty bodies here and do nothing, where
     * vanilla's sound system does work in them.
     */
    public void method_4852(class_1113 arg0, int arg1) { }
    public float method_4853(class_1113 sound) { return Math.max(0.0F, Math.min(1.0F, sound.method_4781() * field_5555.method_1630(sound.method_4774()))); }
    public void method_4854(class_1113 arg0) { }
    public void method_4856() { }
    public void method_4857() { }
    public void method_19753(class_1113 arg0) { }
    public static boolean method_24879(class_1113 arg0) { return false; }
    public static boolean method_24880(class_1113 arg0) { return false; }
}
