/*
 * Client-only QuantumRegion that adds a public render tick counter field and passes every
 * constructor argument to the superclass.
 */
package com.raldelio.quantumencapsulation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_243;
import net.minecraft.class_317;

@Environment(EnvType.CLIENT)
public class QuantumRegionClient extends QuantumRegion{
    public class_317 renderTickCounter;

    public QuantumRegionClient(class_243 lowerBounds, class_243 upperBounds, float timeMultiplier, String dimension, boolean isClient){
        super(lowerBounds, upperBounds, timeMultiplier, dimension, isClient);
    }
}
