/*
 * Exposes fields and one method of class_761, including a static field that is read through the
 * interface itself.
 */
package com.raldelio.quantumencapsulation.mixin;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.class_2960;
import net.minecraft.class_3191;
import net.minecraft.class_761;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_761.class)
public interface IWorldRenderer {

    /**
     * Static accessor for the FORCEFIELD field; call it on IWorldRenderer, not on a cast instance.
     */
    @Accessor("FORCEFIELD")
    static class_2960 getFORCEFIELD() {
        return null;
    }

    @Accessor
    int getTicks();

    /**
     * The values are class_3191 keyed by int; invokeRemoveBlockBreakingInfo takes the same
     * class_3191 type.
     */
    @Accessor
    Int2ObjectMap<class_3191> getBlockBreakingInfos();

    @Accessor
    void setTicks(int ticks);

    @Invoker("removeBlockBreakingInfo")
    void invokeRemoveBlockBreakingInfo(class_3191 blockBreakingInfo);

    @Accessor
    class_898 getEntityRenderDispatcher();
}
