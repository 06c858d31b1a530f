// Stand-in for Minecraft's VertexFormat (yarn name).
package net.minecraft;

public class class_293 {
    public enum class_5596 {
        field_27377,
        field_27378,
        field_27382
    }
}
