/*
 * Invoker for class_481's setSelectedTab, letting callers select a class_1761 group from outside
 * that class.
 */
package com.raldelio.quantumencapsulation.mixin;

import net.minecraft.class_1761;
import net.minecraft.class_481;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(class_481.class)
public interface ICreativeInventoryScreen
{

    @Invoker("setSelectedTab")
    void invokeSetSelectedTab(class_1761 group);

}
