// Stand-in for Minecraft's EntityRenderDispatcher (yarn name): the renderer of each entity type; render
// draws the entity's model where the model puts it (the stand-in does not move it into the view) and
// records the batch with the renderer's texture.
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_898 {
    /** The factories registered for each entity type; renderers are made from them on first use. */
    public static final Map<class_1299<?>, class_5617<?>> FACTORIES = new HashMap<>();
    /** Concurrent: the mod's packet receivers ask for renderers too. */
    private final Map<class_1299<?>, class_897<?>> renderers = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends class_1297> class_897<? super T> method_3953(T entity) {
        // Renderers are made on first use, and a type without a factory gets null; vanilla builds
        // every renderer on resource reload.
        return (class_897<? super T>) renderers.computeIfAbsent(entity.method_5864(),
                type -> FACTORIES.containsKey(type) ? FACTORIES.get(type).create(new class_5617.class_5618(this)) : null);
    }

    /** Full light: sky and block light 15. */
    public int method_23839(class_1297 entity, float tickDelta) { return 15728880; }

    public void method_3954(class_1297 entity, double x, double y, double z, float yaw, float tickDelta, class_4587 matrices, class_4597 vertexConsumers, int light) {
        class_897<? super class_1297> renderer = method_3953(entity);
        if (renderer == null) return;
        class_287 buffer = new class_287();
        renderer.method_3936(entity, yaw, tickDelta, matrices, buffer, light);
        RenderSystem.setShaderTexture(0, renderer.method_3931(entity));
        RenderSystem.recordDraw(buffer.method_1326());
    }
}
