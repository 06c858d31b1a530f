/*
 * Spawns a soccer ball entity when the filled bag is used on a block, then swaps the bag for an
 * empty one. All of this work happens on the server side; the client side returns field_5814.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3730;

public class SoccerBagItem extends class_1792 {
    public SoccerBagItem(class_1792.class_1793 settings)
    {
        super(settings);
    }
    @Override
    public class_1269 method_7884(class_1838 context) {
        super.method_7884(context);
        if(!context.method_8045().field_9236)
        {
            // The spawn point combines the clicked position with the clicked face's method_10163
            // vector through method_10081, then adds 1 to the middle component.
            class_2338 blockPos = context.method_8037().method_10081(context.method_8038().method_10163());
            class_243 spawnPos = new class_243(blockPos.method_10263(), blockPos.method_10264(), blockPos.method_10260()).method_1031(0, 1, 0);
            class_2960 entityID = new class_2960("minecrafifa", "soccer_ball");
            class_2487 nbt = new class_2487();
            nbt.method_10582("id", entityID.toString());
            class_3218 serverWorld = (class_3218) context.method_8045();

            // The entity is built from an NBT compound that holds only its id. The callback places
            // it at spawnPos and keeps its own method_36454 and method_36455 values.
            class_1297 entity = class_1299.method_17842(nbt, serverWorld, (newEntity) -> {

                newEntity.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, newEntity.method_36454(), newEntity.method_36455());
                return newEntity;
            });

            // The bag is swapped and field_5812 returned unless the entity is a class_1308 whose
            // method_30736 call returns false. A null entity still swaps the bag.
            if(entity != null)
            {
                if(entity instanceof class_1308)
                {
                    ((class_1308) entity).method_5943(
                            serverWorld,
                            serverWorld.method_8404(entity.method_24515()),
                            class_3730.field_16465,
                            null,
                            null);

                    if (!serverWorld.method_30736(entity))
                        return class_1269.field_5814;
                }
            }

            // swap the filled bag in the hand that used it for an empty one
            class_1657 user = context.method_8036();
            // The replacement is a stack of 1, whatever count the hand held.
            if(user != null)
                user.method_6122(context.method_20287(), new class_1799(ExampleMod.SOCCER_BAG_UNFILLED, 1));
            return class_1269.field_5812;
        }

        return class_1269.field_5814;
    }
}
