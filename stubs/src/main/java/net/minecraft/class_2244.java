// Stand-in for Minecraft's BedBlock (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2244 extends class_2383 {
    public class_2244(class_4970.class_2251 settings) {
        super(settings);
    }

    public static final class_2746 field_9968 = class_2746.method_11825("occupied");
}
