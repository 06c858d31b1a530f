// Stand-in for Minecraft's Heightmap (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2902 {

    public enum class_2903 {
        field_13197,
    field_13203;
    }
}
