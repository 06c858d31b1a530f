// Stand-in for Minecraft's GenerationStep (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2893 {

    public enum class_2895 {
        field_13176;
    }
}
