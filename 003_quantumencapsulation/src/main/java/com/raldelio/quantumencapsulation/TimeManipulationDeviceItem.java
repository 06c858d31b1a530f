/*
 * Item subclass of class_1792 that routes both of its item hooks, method_7884 and method_7836,
 * into a per-player TimeManipulationDevice. The hooks call registerCorner when the world's
 * field_9236 is false and registerCornerClient when it is true. getDevice keeps one device per
 * method_5667 UUID in a static map on the false side and hands out the single
 * ExampleModClient.clientDevice on the true side.
 */
package com.raldelio.quantumencapsulation;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1838;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

public class TimeManipulationDeviceItem extends class_1792 {
    public TimeManipulationDeviceItem(class_1792.class_1793 settings) {
        super(settings);
    }

    /**
     * Static, so entries outlive any one item instance, and nothing here removes them.
     */
    public static Map<UUID, TimeManipulationDevice> deviceMap = new HashMap<>();

    public static TimeManipulationDevice getDevice(class_1657 player)
    {
        TimeManipulationDevice device;
        if (!player.method_5770().field_9236) {
            // The device is created on the first lookup for a UUID, and later calls reuse it.
            deviceMap.putIfAbsent(player.method_5667(), new TimeManipulationDevice());
            device = deviceMap.get(player.method_5667());
        } else{
            device = ExampleModClient.clientDevice;
        }
        return device;
    }

    /**
     * Registers a corner on either side and returns field_5812, so the item's use does not run
     * for the same click as well. With no player on the server it returns field_5811.
     */
    public class_1269 method_7884(class_1838 context) {
        TimeManipulationDevice device = context.method_8036() == null ? null : getDevice(context.method_8036());
        if (!context.method_8045().field_9236) {
            if (context.method_8036() != null) {
                device.registerCorner((class_3218) context.method_8045(), context.method_8036());
                return class_1269.field_5812;
            }
        }
        else{
            device.registerCornerClient(context.method_8045(), context.method_8036());
            return class_1269.field_5812;
        }
        return class_1269.field_5811;
    }


    @Override
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        TimeManipulationDevice device = getDevice(user);
        if (!world.field_9236) {
            device.registerCorner((class_3218) world, user);
        }
        else
        {
            device.registerCornerClient(world, user);
        }
        // After a corner is registered, the result still comes from the superclass.
        return super.method_7836(world, user, hand);
    }
}
