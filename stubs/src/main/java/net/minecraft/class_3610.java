// Stand-in for Minecraft's FluidState (yarn name): empty, or still water.
package net.minecraft;

import java.util.Random;
public class class_3610 {
    private final boolean water;

    public class_3610(boolean water) {
        this.water = water;
    }

    public class_243 method_15758(class_1922 world, class_2338 pos) { return class_243.field_1353; }

    /**
     * Water is a full cube here; vanilla's is shorter without water above.
     */
    public class_265 method_17776(class_1922 world, class_2338 pos) {
        return water ? class_259.method_1077() : class_259.method_1073();
    }

    @Override
    public String toString() { return water ? "FluidState{minecraft:water}" : "FluidState{minecraft:empty}"; }

    public void method_15757(class_1937 arg0, class_2338 arg1, Random arg2) { }
    public boolean method_15773() { return false; }
    public boolean method_15772() { return water; }
}
