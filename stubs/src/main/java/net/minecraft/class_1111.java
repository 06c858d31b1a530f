// Stand-in for Minecraft's Sound (yarn name): one sound file of a sound set, as sounds.json names it.
package net.minecraft;

public class class_1111 {
    private final class_2960 id;
    private final boolean stream;

    public class_1111(String id, boolean stream) {
        this.id = new class_2960(id);
        this.stream = stream;
    }

    public class_2960 method_4767() { return id; }
    public class_2960 method_4766() { return new class_2960(id.method_12836(), "sounds/" + id.method_12832() + ".ogg"); }
    public boolean method_4769() { return stream; }
    public int method_4770() { return 16; }
}
