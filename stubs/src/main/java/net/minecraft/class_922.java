// Stand-in for Minecraft's LivingEntityRenderer (yarn name): animates and draws the entity's model.
package net.minecraft;

public abstract class class_922<T extends class_1309, M extends class_583<T>> extends class_897<T> {
    protected M field_4737;

    public class_922(class_5617.class_5618 context, M model, float shadowRadius) {
        super(context);
        this.field_4737 = model;
        this.field_4673 = shadowRadius;
    }

    public M method_4038() { return field_4737; }

    @Override
    public void method_3936(T entity, float yaw, float tickDelta, class_4587 matrices, class_4588 vertexConsumer, int light) {
        // Limb, age, head angles and overlay are passed as zero, unlike Minecraft, which computes
        // them.
        field_4737.method_2816(entity, 0, 0, tickDelta);
        field_4737.method_2819(entity, 0, 0, 0, 0, 0);
        field_4737.method_2828(matrices, vertexConsumer, light, 0, 1, 1, 1, 1);
    }
}
