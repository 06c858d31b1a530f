// Stand-in for Minecraft's WorldBorderStage (yarn name): how the border's size is changing.
package net.minecraft;

public enum class_2789 {
    field_12754,
    field_12756,
    field_12753
}
