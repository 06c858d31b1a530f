/*
 * Mixin accessor exposing class_4136's entity reputation map field through a generated getter; the
 * map is raw-typed, so callers cast its entries.
 */
package com.raldelio.quantumencapsulation.mixin;

import java.util.Map;

import net.minecraft.class_4136;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_4136.class)
public interface IVillagerGossips {
    @Accessor
    Map getEntityReputation();
}
