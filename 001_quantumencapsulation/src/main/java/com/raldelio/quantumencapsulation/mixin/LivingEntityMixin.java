package com.raldelio.quantumencapsulation.mixin;

import com.raldelio.quantumencapsulation.SoccerInteractionManager;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1324;
import net.minecraft.class_1937;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin extends class_1297 {


    @Shadow
    @Nullable
    public abstract class_1324 method_5996(class_1320 attribute);

    @Shadow
    public abstract float method_17825();

    public LivingEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Inject(at = @At("HEAD"), method = "setSprinting", cancellable = true)
    private void onSetSprinting(boolean sprinting, CallbackInfo info)
    {
        // Only player entities get this sprint handling; all others fall through to the vanilla
        // method.
        if (this.method_5864() == class_1299.field_6097) {
            // Sets the sprint flag through the base entity method, skipping the vanilla
            // living-entity sprint code that is cancelled below.
            super.method_5728(sprinting);
            class_1324 entityAttributeInstance = this.method_5996(class_5134.field_23719);
            // The acceleration modifier is always removed first, so it is never applied twice and
            // is gone whenever sprinting stops.
            if (entityAttributeInstance.method_6199(SoccerInteractionManager.ACCELERATION_ID) != null) {
                entityAttributeInstance.method_6200(SoccerInteractionManager.ACCELERATION_ID);
            }

            // The modifier is added only on the server and only while sprinting, using that
            // player's own manager.
            if (sprinting && !method_5770().field_9236) {
                if (this.method_5682() != null) {
                    entityAttributeInstance.method_26835(SoccerInteractionManager.createOrGetManager(this.method_5682().method_3760().method_14602(method_5667())).accelerationModifier);
                }
            }
            info.cancel();
        }
    }
}
