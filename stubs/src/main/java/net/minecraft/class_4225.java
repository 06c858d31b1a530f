// Stand-in for Minecraft's SoundEngine (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_4225 {

    public enum class_4105 {
        field_18352,
    field_18353;
    }
}
