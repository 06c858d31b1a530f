// Stand-in for Minecraft's RaidManager (yarn name): the raids of a world (none start here) and its clock.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_3767 extends class_18 {
    private final Map<Integer, class_3765> field_16639 = new HashMap<>();
    private final class_3218 field_16641;
    private int field_16637;

    public class_3767(class_3218 world) {
        this.field_16641 = world;
    }

    public void method_16539() {
        ++field_16637;
        field_16639.values().removeIf(class_3765::method_16832);
    }
}
