// Stand-in for Minecraft's ParticleManager (yarn name): the client's particles by texture sheet, the
// new ones waiting to join them, and the particle factories (none registered here).
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import java.util.ArrayDeque;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

public class class_702 {
    private static final List<class_3999> field_17820 = List.of();
    private final Int2ObjectMap<class_707<?>> field_3835 = new Int2ObjectOpenHashMap<>();
    private final Map<class_3999, Queue<class_703>> field_3830 = new IdentityHashMap<>();
    private final Queue<class_733> field_3837 = new ArrayDeque<>();
    private final Queue<class_703> field_3836 = new ArrayDeque<>();
    private final class_1060 field_3831;
    private class_1059 field_18301;
    protected class_638 field_3834;

    public class_702(class_638 world, class_1060 textureManager) {
        this.field_3834 = world;
        this.field_3831 = textureManager;
    }

    public void method_3045(class_638 world) { this.field_3834 = world; }

    public void method_3048(Collection arg0) { }
    public void method_3049(class_4587 arg0, class_4597.class_4598 arg1, class_765 arg2, class_4184 arg3, float arg4) { }
    public class_703 method_3055(class_2394 arg0, double arg1, double arg2, double arg3, double arg4, double arg5, double arg6) { return null; }
    public void method_3057() { }
    public void method_3058(class_703 arg0) { }
    public void method_3059(class_703 arg0) { }
    public void method_34022(class_5878 arg0, int arg1) { }
}
