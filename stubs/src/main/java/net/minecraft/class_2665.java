// Stand-in for Minecraft's PistonBlock (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2665 extends class_2248 {
    public class_2665(class_4970.class_2251 settings) {
        super(settings);
    }

    public boolean field_12187;
}
