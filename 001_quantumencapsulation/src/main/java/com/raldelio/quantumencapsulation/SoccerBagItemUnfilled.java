package com.raldelio.quantumencapsulation;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

/**
 * An empty bag that picks up a SoccerEntity on interact and becomes the filled bag.
 */
public class SoccerBagItemUnfilled extends class_1792 {
    public SoccerBagItemUnfilled(class_1792.class_1793 settings)
    {
        super(settings);
    }
    @Override
    public class_1269 method_7847(class_1799 stack, class_1657 user, class_1309 entity, class_1268 hand) {
        super.method_7847(stack, user, entity, hand);

        // The entity removal and item swap happen only on the server; the client returns the
        // fall-through result.
        if(entity instanceof SoccerEntity && !user.method_5770().field_9236)
        {
            entity.method_5650(class_1297.class_5529.field_26999);
            // The filled bag replaces the stack in the hand that used it with a stack of 1, whatever
            // count was there before.
            user.method_6122(hand, new class_1799(ExampleMod.SOCCER_BAG, 1));
            return class_1269.field_5812;
        }
        return class_1269.field_5814;
    }
}
