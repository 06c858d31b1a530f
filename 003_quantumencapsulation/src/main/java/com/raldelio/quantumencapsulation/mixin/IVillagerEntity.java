/*
 * Calls beginTradeWith, reads gossipStartTime and replaces the gossip field of a class_1646 cast
 * to this interface.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_4136;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_1646.class)
public interface IVillagerEntity {
    /**
     * The customer, a class_1657, is passed to the target method unchanged.
     */
    @Invoker("beginTradeWith")
    void invokeBeginTradeWith(class_1657 customer);

    @Accessor("gossipStartTime")
    long getGossipStartTime();

    @Accessor
    void setGossip(class_4136 gossip);
}
