/*
 * Holds an entity's position and rotation vectors. equals takes an EntityLocation parameter, so it
 * overloads Object.equals and compares both vectors.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_243;

public class EntityLocation {
    private class_243 posVector;
    private class_243 rotationVector;

    public class_243 getPosVector() {
        return posVector;
    }

    public class_243 getRotationVector() {
        return rotationVector;
    }

    public EntityLocation(class_243 posVector, class_243 rotationVector) {
        this.posVector = posVector;
        this.rotationVector = rotationVector;
    }

    public boolean equals(EntityLocation other) {
        // A null vector in this object throws NullPointerException here.
        return posVector.equals(other.getPosVector()) && rotationVector.equals(other.getRotationVector());
    }
}
