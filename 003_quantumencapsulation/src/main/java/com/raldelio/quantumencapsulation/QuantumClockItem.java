/*
 * An item whose use either opens a client screen for editing a time multiplier, toggles that
 * multiplier on the region returned by ExampleMod.queryGlobalRegion, or removes the current
 * world's entry from ExampleMod.globalRegionsMap. The hand and user.method_5715() choose the
 * branch. The multiplier and the on/off state live in the held stack's NBT under "time_multiplier"
 * and "toggled", and the screen writes the multiplier back.
 */
package com.raldelio.quantumencapsulation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1268;
import net.minecraft.class_1271;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class QuantumClockItem extends class_1792 {
    public QuantumClockItem(class_1792.class_1793 settings) {
        super(settings);
    }

    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        // Only the field_5808 hand reaches the screen or toggle branches; any other hand goes to
        // the region-removal branch.
        if(hand == class_1268.field_5808) {
            if (!user.method_5715()) {
                // The screen opens only when world.field_9236 is true, so the other side does
                // nothing in this branch.
                if ((world.field_9236)) {
                    onUseClient(world, user, hand);
                }
            } else {
                class_1799 stack = user.method_5998(hand);
                class_2487 nbt = stack.method_7948();

                // A missing key falls back to 1.0, so a fresh stack applies 1.0.
                float timeMultiplier = nbt.method_10545("time_multiplier") ? nbt.method_10583("time_multiplier") : 1.0f;

                if(!world.field_9236) {
                    boolean isToggled = nbt.method_10545("toggled") ? nbt.method_10577("toggled") : false;
                    QuantumRegion region = ExampleMod.queryGlobalRegion(world, user);
                    // If "toggled" is false, the region takes the stored multiplier; if it is
                    // true, the region goes back to 1.0. Flipping the flag below makes uses
                    // alternate: with 2.5 stored, the first use sets 2.5 and the second sets 1.0.
                    QuantumEncapsulator.setTimeMultiplier(region.id, isToggled ? 1.0f : timeMultiplier);
                    if(!isToggled)
                        user.method_7353(class_2561.method_43470("[Quantum Clock] : global time multiplier set to: " + timeMultiplier), false);
                    else
                        user.method_7353(class_2561.method_43470("[Quantum Clock] : global time multiplier set back to 1.0"), false);
                    nbt.method_10556("toggled", !isToggled);
                }
            }
        }
        else {
            // The key is the string from the world's method_27983().method_29177(). Checking
            // containsKey first means remove below always returns a region whose id can be read.
            if(!world.field_9236 && ExampleMod.globalRegionsMap.containsKey(user.method_5770().method_27983().method_29177().toString()))
            {
                QuantumEncapsulator.deEncapsulateRegionServer(ExampleMod.globalRegionsMap.remove(user.method_5770().method_27983().method_29177().toString()).id);
                user.method_7353(class_2561.method_43470("[Quantum Clock] Quantum Clock Feature has been disabled."), false);
            }
        }
        // Every branch returns method_22427 with the held stack.
        return class_1271.method_22427(user.method_5998(hand));
    }

    /**
     * Reads the multiplier with the same 1.0 default and hands the stack and the field_7545 slot
     * index to the screen, which writes the edited value into that stack and sends the slot index.
     */
    @Environment(value= EnvType.CLIENT)
    private void onUseClient(class_1937 world, class_1657 user, class_1268 hand) {
        class_310 client = class_310.method_1551();
        class_1799 stack = user.method_5998(hand);
        class_2487 nbt = stack.method_7948();
        float timeMultiplier = nbt.method_10545("time_multiplier") ? nbt.method_10583("time_multiplier") : 1.0f;


        if(client != null) {
            client.method_1507(new QuantumClockScreen(timeMultiplier, stack, user.method_31548().field_7545));
        }
    }
}
