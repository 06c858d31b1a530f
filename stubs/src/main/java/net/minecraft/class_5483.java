// Stand-in for Minecraft's SpawnSettings (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_5483 {

    public static class class_1964 {
        public class_1299 field_9389;
        public int field_9387;
        public int field_9388;
    }
}
