// Stand-in for Minecraft's CrashReportSection (yarn name): a titled list of details in a crash report.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public class class_129 {
    private final String title;
    private final Map<String, Object> details = new LinkedHashMap<>();

    public class_129(String title) {
        this.title = title;
    }

    public class_129 method_577(String name, class_133<String> callable) {
        try {
            details.put(name, callable.call());
        } catch (Exception e) {
            details.put(name, e);
        }
        return this;
    }

    public class_129 method_578(String name, Object detail) {
        details.put(name, detail);
        return this;
    }

    public static void method_586(class_129 section, class_5539 world, class_2338 pos, class_2680 state) {
        // Stores the raw position and ignores the world; Minecraft's adds a formatted location
        // text.
        section.method_578("Block location", pos);
        if (state != null) section.method_578("Block", state);
    }

    @Override
    public String toString() { return "-- " + title + " --\n" + details; }
}
