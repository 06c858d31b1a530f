/*
 * Getter accessor for class_5574's entities field, an Int2ObjectMap of class_1297. IClientWorld's
 * getEntityList returns the class_5574 it applies to.
 */
package com.raldelio.quantumencapsulation.mixin;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import net.minecraft.class_1297;
import net.minecraft.class_5574;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_5574.class)
public interface IEntityList {
    @Accessor
    Int2ObjectMap<class_1297> getEntities();
}
