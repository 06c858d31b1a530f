/*
 * A raycast context that changes which shapes a ray can hit. A block keeps its usual shape only if
 * it is field_10343 or method_26212 returns true. Any other block gives the empty shape from
 * class_259.method_1073, so the ray passes through it. For fluids, a position holding field_10343
 * uses a shape taken from the default state of field_10566, while other positions keep the
 * parent's fluid shape.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_1297;
import net.minecraft.class_1922;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_259;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3610;
import net.minecraft.class_3959;

public class SoccerRaycastContext extends class_3959 {
    public SoccerRaycastContext(class_243 start, class_243 end, class_3959.class_3960 shapeType, class_3959.class_242 fluidHandling, class_1297 entity) {
        super(start, end, shapeType, fluidHandling, entity);
    }

    @Override
    public class_265 method_17748(class_2680 state, class_1922 world, class_2338 pos) {
        if(state.method_27852(class_2246.field_10343) || state.method_26212(world, pos))
            return super.method_17748(state, world, pos);
        else
            return class_259.method_1073();
    }
    @Override
    public class_265 method_17749(class_3610 state, class_1922 world, class_2338 pos) {
        return world.method_8320(pos).method_27852(class_2246.field_10343) ? class_2246.field_10566.method_9564().method_26220(world, pos) : super.method_17749(state, world, pos);
    }
}
