// Stand-in for Minecraft's WorldBorderStage (yarn name): how the border's size is changing, and the
// colour the border is drawn in then.
package net.minecraft;

public enum class_2789 {
    field_12754(4259712),
    field_12756(16724016),
    field_12753(2138367);

    private final int color;

    class_2789(int color) {
        this.color = color;
    }
}
