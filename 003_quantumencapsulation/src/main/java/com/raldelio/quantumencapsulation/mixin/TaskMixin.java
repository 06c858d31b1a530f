/*
 * Replaces tryStarting outright, because setting a return value cancels the original. When both
 * method_19546 and method_18919 accept the entity, the state becomes field_18338, an end time is
 * stored in field_18334 and method_18920 runs with the start time. Otherwise it returns false
 * without changing any state.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1309;
import net.minecraft.class_3218;
import net.minecraft.class_4097;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4097.class)
public abstract class TaskMixin<E extends class_1309>
{
    @Shadow private class_4097.class_4098 field_18333;
    @Shadow @Final private int field_18335;
    @Shadow @Final private int field_18336;
    @Shadow protected abstract boolean method_19546(E entity);
    @Shadow protected abstract boolean method_18919(class_3218 world, E entity);
    @Shadow private long field_18334;
    @Shadow protected abstract void method_18920(class_3218 world, E entity, long l);

    @Inject(at = @At("HEAD"), method = "tryStarting", cancellable = true)
    private void onTryStarting(class_3218 world, E entity, long time, CallbackInfoReturnable<Boolean> info){
        if (this.method_19546(entity) && this.method_18919(world, entity)) {
            this.field_18333 = class_4097.class_4098.field_18338;
            // The run time is uniform over field_18335 to field_18336 inclusive. With 60 and 100,
            // nextInt(41) yields 0 to 40, giving 60 to 100; started at time 1000, the end is 1060
            // to 1100.
            int runTime = this.field_18335 + world.method_8409().nextInt(this.field_18336 + 1 - this.field_18335);
            this.field_18334 = time + runTime;
            this.method_18920(world, entity, time);
            info.setReturnValue(true);
        }else{
            info.setReturnValue(false);
        }
    }
}
