// Stand-in for Minecraft's EntityRenderDispatcher (yarn name): the renderer of each entity type.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_898 {
    /** The factories registered for each entity type; renderers are made from them on first use. */
    public static final Map<class_1299<?>, class_5617<?>> FACTORIES = new HashMap<>();
    private final Map<class_1299<?>, class_897<?>> renderers = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(),
                type -> FACTORIES.containsKey(type) ? FACTORIES.get(type).create(new class_5617.class_5618(this)) : null);
    }

    public int method_23839(class_1297 arg0, float arg1) { return 0; }
    public void method_3954(class_1297 arg0, double arg1, double arg2, double arg3, float arg4, float arg5, class_4587 arg6, class_4597 arg7, int arg8) { }
}
