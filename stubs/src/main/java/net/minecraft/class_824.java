// Stand-in for Minecraft's BlockEntityRenderDispatcher (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_824 {
    public class_4184 field_4344;
    /**
     * This is null here; vanilla returns the type's registered renderer.
     */
    public class_827 method_3550(class_2586 arg0) { return null; }
    public static void method_3554(class_2586 blockEntity, Runnable runnable) { runnable.run(); }
    /** As vanilla: the block entity's renderer (if it has one) draws it. */
    public void method_3555(class_2586 blockEntity, float tickDelta, class_4587 matrices, class_4597 vertexConsumers) {
        class_827 renderer = method_3550(blockEntity);
        if (renderer != null) method_3554(blockEntity, () -> method_23079(renderer, blockEntity, tickDelta, matrices, vertexConsumers));
    }
    public static void method_23079(class_827 arg0, class_2586 arg1, float arg2, class_4587 arg3, class_4597 arg4) { }
}
