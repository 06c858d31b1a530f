/*
 * Computes a kick's launch direction from a start to an end point. getDirection flattens the
 * offset to a horizontal unit vector and adds an elevation. For inside or outside kicks, rotateYaw
 * converts that vector to angles with getPitchYaw, adds to the yaw and rebuilds a vector with
 * getRotationVector.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_243;
import net.minecraft.class_3532;

public class AutoDirectionManager {
    public static float[] getPitchYaw(class_243 direction) {
        float horizontalLength = (float) Math.sqrt(direction.field_1350 * direction.field_1350 + direction.field_1352 * direction.field_1352);
        // Pitch is measured from the vertical axis, then shifted by 90 degrees. A level vector
        // gives 0, and a straight-up vector (horizontal length 0) gives -90.
        float pitch = (float) Math.atan2(horizontalLength, direction.field_1351);
        float yaw = -(float)Math.atan2(direction.field_1352, direction.field_1350);
        pitch = (float)Math.toDegrees(pitch) - 90;
        yaw = (float)Math.toDegrees(yaw);
        return new float[] {pitch, yaw};
    }

    protected static final class_243 getRotationVector(float pitch, float yaw) {
        float pitchRadians = pitch * (float) (Math.PI / 180.0);
        float yawRadians = -yaw * (float) (Math.PI / 180.0);
        float cosYaw = class_3532.method_15362(yawRadians);
        float sinYaw = class_3532.method_15374(yawRadians);
        float cosPitch = class_3532.method_15362(pitchRadians);
        float sinPitch = class_3532.method_15374(pitchRadians);
        // The result has unit length for any angles, and a negative pitch gives a positive
        // vertical part.
        return new class_243(sinYaw * cosPitch, -sinPitch, cosYaw * cosPitch);
    }

    public static class_243 rotateYaw(class_243 directDirection, float angle) {
        float[] pitchYaw = getPitchYaw(directDirection);
        pitchYaw[1] += angle;
        return getRotationVector(pitchYaw[0], pitchYaw[1]);
    }

    public static class_243 getDirection(class_243 start, class_243 end, KickLogic.KickType kickType, float elevation, boolean rightFoot, float angle) {
        class_243 directDirection = end.method_1020(start);
        // drop the vertical component, then apply the requested elevation
        directDirection = directDirection.method_1023(0, directDirection.method_10214(), 0).method_1029();
        // With elevation 0.5 the vector is 1 across and 0.5 up, length about 1.12. Only the
        // rotated branches return unit length.
        directDirection = directDirection.method_1031(0, elevation, 0);
        // A right foot turns inside kicks by +angle and outside kicks by -angle, and a left foot
        // mirrors both. Other kick types keep the unrotated vector.
        if(kickType== KickLogic.KickType.OUTSIDE || kickType== KickLogic.KickType.INSIDE) {
            if(rightFoot) {
                if(kickType== KickLogic.KickType.INSIDE) {return rotateYaw(directDirection, angle);}
                return rotateYaw(directDirection, -angle);
            } else {
                if(kickType== KickLogic.KickType.INSIDE) {return rotateYaw(directDirection, -angle);}
                return rotateYaw(directDirection, angle);
            }
        }
        return directDirection;
    }
}
