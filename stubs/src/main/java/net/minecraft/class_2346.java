// Stand-in for Minecraft's FallingBlock (yarn name): a block (sand) that, a scheduled tick after it is placed
// with nothing under it, becomes a falling block entity.
package net.minecraft;

import java.util.Random;

public class class_2346 extends class_2248 {
    public class_2346(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    public void method_9615(class_2680 state, class_1937 world, class_2338 pos, class_2680 oldState, boolean notify) {
        ((class_3218) world).method_14196().method_8676(pos, this, 2);
    }

    @Override
    public void method_9588(class_2680 state, class_3218 world, class_2338 pos, Random random) {
        class_2680 below = world.method_8320(pos.method_10074());
        // Unlike Minecraft, the world's bottom height is not checked.
        if (below.method_26215() || below.method_26207().method_15797()) class_1540.method_40005(world, pos, state);
    }
}
