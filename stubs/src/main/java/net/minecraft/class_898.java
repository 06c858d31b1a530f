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
}
