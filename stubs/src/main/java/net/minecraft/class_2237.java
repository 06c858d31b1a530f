// Stand-in for Minecraft's BlockWithEntity (yarn name): a block that has a block entity, and maybe a ticker for it.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

public abstract class class_2237 extends class_2248 {
    public class_2237(class_4970.class_2251 settings) {
        super(settings);
    }

    @Nullable
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return null; }

    @Nullable
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) { return null; }
}
