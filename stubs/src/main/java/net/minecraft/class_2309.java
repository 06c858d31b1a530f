// Stand-in for Minecraft's DaylightDetectorBlock (yarn name): a block whose power follows the daylight, updated by
// its block entity's ticker on the server.
package net.minecraft;

public class class_2309 extends class_2237 {
    public class_2309(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_10897, 0).method_11657(field_10899, false));
    }

    public static final class_2746 field_10899 = class_2746.method_11825("inverted");
    public static final class_2758 field_10897 = class_2758.method_11867("power", 0, 15);
    /**
     * Both do nothing here, so power never follows daylight as in Minecraft.
     */
    public static void method_9983(class_2680 arg0, class_1937 arg1, class_2338 arg2) { }
    public static void method_31642(class_1937 arg0, class_2338 arg1, class_2680 arg2, class_2603 arg3) { }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_10897, field_10899); }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) { return new class_2603(pos, state); }

    /** As vanilla: the block entity ticks on the server only. */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return world.field_9236 ? null : (class_5558<T>) (class_5558<class_2603>) (w, pos, s, blockEntity) -> method_31642(w, pos, s, blockEntity);
    }
}
