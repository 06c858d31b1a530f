/*
 * Declares class_1144's static Logger field_5593 and its method_4869 as shadows so mixin code can
 * use them. method_4869 takes a class_2960 and may return null. No injection is present, so
 * class_1144 behaves as before.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1144;
import net.minecraft.class_1146;
import net.minecraft.class_2960;

import org.apache.logging.log4j.Logger;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(class_1144.class)
public abstract class SoundManagerMixin {

    @Shadow @Final private static Logger field_5593;

    @Shadow @Nullable public abstract class_1146 method_4869(class_2960 id);



}
