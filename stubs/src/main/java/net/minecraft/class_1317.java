// Stand-in for Minecraft's SpawnRestriction (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1317 {

    public enum class_1319 {
        field_6317;
    }
}
