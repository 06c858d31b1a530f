// Stand-in for Minecraft's BedBlock (yarn name): a bed (one block here, facing a direction) that a player sleeps in.
package net.minecraft;

public class class_2244 extends class_2383 {
    public class_2244(class_4970.class_2251 settings) {
        super(settings);
        method_9590(method_9564().method_11657(field_9968, false));
    }

    public static final class_2746 field_9968 = class_2746.method_11825("occupied");

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { builder.method_11667(field_11177, field_9968); }

    /** As vanilla: on the server the player tries to sleep, and is told why not. */
    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // Unlike vanilla beds, this one never explodes outside the overworld.
        if (world.field_9236) return class_1269.field_21466;
        player.method_7269(pos).ifLeft(reason -> {
            if (reason.message != null) player.method_7353(reason.message, true);
        });
        return class_1269.field_5812;
    }
}
