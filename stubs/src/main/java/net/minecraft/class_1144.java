// Stand-in for Minecraft's SoundManager (yarn name): the client's sound sets, read from each namespace's
// sounds.json; it hands what it plays to the sound system.
package net.minecraft;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import org.apache.logging.log4j.Logger;

public class class_1144 {
    private final Map<String, Map<String, class_1146>> soundSets = new HashMap<>();
    public class_1140 field_5590;

    public class_1144(class_315 options) {
        field_5590 = new class_1140(this, options);
        field_5590.method_4846();
    }
    public static Logger field_5593;
    public static final class_1111 field_5592 = new class_1111("meta:missing_sound", false);
    /** The sound set of the id, as its namespace's sounds.json lists it; null when there is none. */
    public synchronized class_1146 method_4869(class_2960 id) {
        // Reads each namespace's sounds.json once, on first use, from one resource only; Minecraft
        // merges every pack's file at resource reload.
        return soundSets.computeIfAbsent(id.method_12836(), this::load).get(id.method_12832());
    }

    private Map<String, class_1146> load(String namespace) {
        Map<String, class_1146> sets = new HashMap<>();
        try (InputStreamReader reader = new InputStreamReader(class_310.method_1551().method_1478().method_14486(new class_2960(namespace, "sounds.json")).method_14482(), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> event : JsonParser.parseReader(reader).getAsJsonObject().entrySet()) {
                class_1146 set = new class_1146();
                for (JsonElement sound : event.getValue().getAsJsonObject().getAsJsonArray("sounds")) {
                    if (sound.isJsonPrimitive()) set.add(new class_1111(sound.getAsString(), false));
                    else {
                        JsonObject object = sound.getAsJsonObject();
                        set.add(new class_1111(object.get("name").getAsString(), object.has("stream") && object.get("stream").getAsBoolean()));
                    }
                }
                sets.put(event.getKey(), set);
            }
        } catch (IOException e) {
            // A namespace without sounds.json has no sound sets.
        }
        return sets;
    }
    /**
     * Does nothing here; Minecraft's stops the sound.
     */
    public void method_4870(class_1113 arg0) { }
    public void method_4872(class_1113 sound, int delay) { field_5590.method_4852(sound, delay); }
    public void method_4873(class_1113 sound) {
        class_310.method_1551().onSound(sound);
        field_5590.method_4854(sound);
    }
    public void method_4876(class_4184 camera) { }
    /**
     * Ignores paused; Minecraft hands it on to the sound system's tick.
     */
    public void method_18670(boolean paused) { field_5590.method_4857(); }
}
