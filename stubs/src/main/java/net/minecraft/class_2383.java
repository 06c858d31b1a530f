// Stand-in for Minecraft's HorizontalFacingBlock (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public abstract class class_2383 extends class_2248 {
    public class_2383(class_4970.class_2251 settings) {
        super(settings);
    }

    public static final class_2753 field_11177 = class_2753.method_11844("facing", class_2350.field_11043, class_2350.field_11035, class_2350.field_11039, class_2350.field_11034);
}
