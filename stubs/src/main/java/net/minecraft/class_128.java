// Stand-in for Minecraft's CrashReport (yarn name): what went wrong, its cause and the sections of details.
package net.minecraft;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class class_128 {
    private final String message;
    private final Throwable cause;
    private final List<class_129> sections = new ArrayList<>();
    private final class_6396 systemDetails = new class_6396();

    public class_128(String message, Throwable cause) {
        this.message = message;
        this.cause = cause;
    }

    public static class_128 method_560(Throwable cause, String message) { return new class_128(message, cause); }

    public String getMessage() { return message; }
    public Throwable getCause() { return cause; }

    public class_129 method_562(String name) {
        class_129 section = new class_129(name);
        sections.add(section);
        return section;
    }

    public class_6396 method_567() { return systemDetails; }

    public boolean method_569(File file) {
        StringWriter text = new StringWriter();
        // Writes only the description, the cause's trace and the sections; Minecraft's report also
        // has a comment line, the time and system details.
        text.write("---- Minecraft Crash Report ----\nDescription: " + message + "\n\n");
        if (cause != null) cause.printStackTrace(new PrintWriter(text));
        for (class_129 section : sections) text.write("\n" + section + "\n");
        try {
            file.getParentFile().mkdirs();
            Files.writeString(file.toPath(), text.toString());
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public String toString() { return message + (cause == null ? "" : ": " + cause); }
}
