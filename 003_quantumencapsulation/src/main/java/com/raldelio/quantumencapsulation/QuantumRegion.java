/*
 * Axis-aligned region with its own time multiplier, clock values and weather state, tagged with a
 * dimension. The box is rebuilt from lowerBounds and upperBounds in the constructor and in each
 * bounds setter, and contains, sendPackets and equals all rely on it. Weather gradients are
 * interpolated between a previous and a current value, and onEnterRegion sends the region's
 * weather to one player's connection. When isRewind is set the raw multiplier turns negative and
 * rewindTick passes the region to Engine.load with its stored time.
 */
package com.raldelio.quantumencapsulation;

import java.util.List;

import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2596;
import net.minecraft.class_2668;
import net.minecraft.class_2784;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3532;

public class QuantumRegion {
    public boolean isRegionTimeUpdated;
    public String id;
    private class_243 lowerBounds;
    private class_243 upperBounds;
    /**
     * Stored as given, possibly negative; both getters drop its sign and take direction from
     * isRewind instead.
     */
    private float timeMultiplier;
    public int renderCalls;
    public float pausedTickDelta;
    public long time;
    public long timeOfDay;
    public class_238 box;    

    public float rainGradientPrev;
    public float rainGradient;
    public float thunderGradientPrev;
    public float thunderGradient;
    public int clearWeatherTime;
    public int rainTime;
    public int thunderTime;
    public boolean isRaining;
    public boolean isThundering;
    public boolean isWeatherTimeInitialized=false;

    public String dimension;
    public boolean isClient=false;
    public List<class_243> hollowCube;
    public List<class_243> hollowOutlineCube;
    public class_2784 worldBorder;
    public boolean isSelected;

    public QuantumRegion(class_243 lowerBounds, class_243 upperBounds, float timeMultiplier, String dimension, boolean isClient){
        this.lowerBounds = lowerBounds;
        this.upperBounds = upperBounds;
        this.timeMultiplier = timeMultiplier;
        this.box = new class_238(lowerBounds.field_1352, lowerBounds.field_1351, lowerBounds.field_1350, upperBounds.field_1352, upperBounds.field_1351, upperBounds.field_1350);        
        this.dimension = dimension;
    }

    /**
     * Linear interpolation from rainGradientPrev to rainGradient by delta.
     */
    public float getRainGradient(float delta) {
       return class_3532.method_16439(delta, this.rainGradientPrev, this.rainGradient);
    }

    /**
     * Sets both values, so every delta yields the same gradient until one of them changes again.
     */
    public void setRainGradient(float rainGradient) {
       this.rainGradientPrev = rainGradient;
       this.rainGradient = rainGradient;
    }

    /**
     * Scaled by the rain gradient: thunder 1.0 with rain 0.5 gives 0.5, and no rain gives no
     * thunder.
     */
    public float getThunderGradient(float delta) {
       return class_3532.method_16439(delta, this.thunderGradientPrev, this.thunderGradient) * this.getRainGradient(delta);
    }

    public boolean isRaining() {
        return this.isRaining;
     }
    
     public boolean isThundering() {
        return this.isThundering;
     }


    /**
     * Sends three state-change packets in order: one of two kinds chosen by whether it is raining
     * or thundering, then one carrying rainGradient and one carrying thunderGradient.
     */
    public void onEnterRegion(class_3244 networkHandler) {
        if(!isRaining && !isThundering)
            networkHandler.method_14364(new class_2668(class_2668.field_25647, 0.0F));
        else
            networkHandler.method_14364(new class_2668(class_2668.field_25646, 0.0F));
        networkHandler.method_14364(new class_2668(class_2668.field_25652, this.rainGradient));
        networkHandler.method_14364(new class_2668(class_2668.field_25653, this.thunderGradient));
    }

    /**
     * Delivers the packet only to players of that world whose position lies inside the box.
     */
    public void sendPackets(class_2596<?> packet, class_3218 world) {
        for(class_3222 player : world.method_18456()) {
            if(this.contains(player.method_19538())) {
                player.field_13987.method_14364(packet);
            }
        }

    }

    /**
     * Compares boxes only, so regions differing just in multiplier, dimension or weather count as
     * equal.
     */
    public boolean equals(QuantumRegion other){
        return this.box.equals(other.box);
    }

    public class_243 getLowerBounds() {
        return lowerBounds;
    }

    public void setLowerBounds(class_243 lowerBounds) {
        this.lowerBounds = lowerBounds;
        this.box = new class_238(lowerBounds.field_1352, lowerBounds.field_1351, lowerBounds.field_1350, upperBounds.field_1352, upperBounds.field_1351, upperBounds.field_1350);
    }

    public class_243 getUpperBounds() {
        return upperBounds;
    }

    public void setUpperBounds(class_243 upperBounds) {
        this.upperBounds = upperBounds;
        this.box = new class_238(lowerBounds.field_1352, lowerBounds.field_1351, lowerBounds.field_1350, upperBounds.field_1352, upperBounds.field_1351, upperBounds.field_1350);
    }

    public float getTimeMultiplier() {
        return Math.abs(timeMultiplier);
    }

    /**
     * Example: stored -2 with isRewind false returns 2; with isRewind true it returns -2.
     */
    public float getRawTimeMultiplier() {
        return isRewind ? -this.getTimeMultiplier() : this.getTimeMultiplier();
    }

    public void setTimeMultiplier(float timeMultiplier) {
        this.timeMultiplier = timeMultiplier;
    }

    public boolean contains(class_243 position) {        
        return this.box.method_1006(position);      
    }

    /**
     * Tests x and z against the bounds while y may be anywhere from -1000000 to 1000000.
     */
    public boolean containsIgnoreY(class_243 position) {
        class_238 columnBox = new class_238(lowerBounds.field_1352, -1000000, lowerBounds.field_1350, upperBounds.field_1352, 1000000, upperBounds.field_1350);
        return columnBox.method_1006(position);      
    }

    public boolean isRewind = false;
    private boolean shouldRewindTick() {
        return isRewind;
    }
    /**
     * Does nothing unless isRewind is set; the time field decides what Engine.load receives.
     */
    public void rewindTick() {
        if(shouldRewindTick()) {
            Engine.load(dimension, this.time, this);
        }
    }
}
