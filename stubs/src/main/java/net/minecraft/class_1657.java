// Stand-in for Minecraft's PlayerEntity (yarn name): a living entity with an inventory.
package net.minecraft;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661(this);

    protected class_1657(class_1937 world) {
        super(class_1299.field_6097, world);
    }

    public class_1661 method_31548() { return inventory; }

    @Override
    public class_1799 method_6118(class_1304 slot) {
        return switch (slot) {
            case field_6173 -> inventory.method_7391();
            case field_6171 -> inventory.field_7544.get(0);
            default -> inventory.method_7372(slot.method_5927());
        };
    }

    @Override
    public void method_5673(class_1304 slot, class_1799 stack) {
        switch (slot) {
            case field_6173 -> inventory.method_5447(inventory.field_7545, stack);
            case field_6171 -> inventory.field_7544.set(0, stack);
            default -> inventory.field_7548.set(slot.method_5927(), stack);
        }
    }

    /** As vanilla: after the living tick, the entities near the player are told that it touched them. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_6002 instanceof class_3218 world) {
            class_238 box = method_5829().method_1009(1.0, 0.5, 1.0);
            for (class_1297 entity : world.method_18198(class_5575.method_31795(class_1297.class), e -> e != this && e.method_5829().method_994(box)))
                entity.method_5694(this);
        }
    }

    /** Sends a chat line, or an action-bar line when actionBar is true. */
    public void method_7353(class_2561 message, boolean actionBar) {
    }

    /** As vanilla: the entity's own interaction first, then the held item's useOnEntity for a living target. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        class_1269 result = entity.method_5688(this, hand);
        if (result.method_23665()) return result;
        class_1799 stack = method_5998(hand);
        if (!stack.method_7960() && entity instanceof class_1309 living) return stack.method_7920(this, living, hand);
        return class_1269.field_5811;
    }
}
