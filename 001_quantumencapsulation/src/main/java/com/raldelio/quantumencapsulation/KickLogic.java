/*
 * Turns a player's kick choice into a pair of vectors, with the kick force at index 0 and the
 * angular torque at index 1. readyKick stores a spin axis from player.method_5720().
 * getKickDirections replaces the stored spinDirection in both its manual and automatic paths and
 * returns vectors without applying force or torque. kick reads whatever spinDirection holds and
 * applies the public force and torque fields through method_1021. Left-footed kicks swap INSIDE
 * and OUTSIDE before any vector is built.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class KickLogic{
    class_3222 player;
    class_243 spinDirection;
    /**
     * Only kick uses force and torque; getKickDirections ignores them.
     */
    public float force;
    public float torque;
    public KickLogic(class_3222 player)
    {
        this.player = player;
    }
    public void readyKick()
    {
        spinDirection = player.method_5720().method_1029();
    }
    public void feedback(String message)
    {
        player.method_7353(class_2561.method_43470(message), false);
    }
    public enum KickType
    {
        INSIDE,
        OUTSIDE,
        TIPTOE_SHALLOW,
        TIPTOE_DEEP,
        KNUCKLE,
        DRIBBLE;

        /**
         * The labels do not follow the constant names: TIPTOE_DEEP prints as DIPBALL,
         * TIPTOE_SHALLOW as LONGBALL and DRIBBLE as CONTROL. Every current constant has a label,
         * so the empty default is returned only for a constant added without one.
         */
        public String getDescription()
        {
            String desc = "";
            if(this == INSIDE)
                desc = "INSIDE: sidespin oriented. suitable for inward curved ball";
            else if( this == OUTSIDE)
                desc = "OUTSIDE: sidespin oriented. suitable for outward curved ball";
            else if ( this == TIPTOE_DEEP)
                desc = "DIPBALL: topspin oriented. suitable for dipball";
            else if (this == TIPTOE_SHALLOW)
                desc = "LONGBALL: backspin oriented - suitable for longball";
            else if (this == KNUCKLE)
                desc = "KNUCKLEBALL: aka spinless kick. may fail or succeed at random";
            else if (this == DRIBBLE)
                desc = "CONTROL: suitable for dribble/traffing(contact the ball) / direct ball";
            return desc;
        }
    }
    /**
     * INSIDE and OUTSIDE always take the manual path, whatever value manual holds. In both paths,
     * a force with a negative middle component (field_1351) has that component zeroed when the
     * ball's field_1351 is less than 1.1 above groundLevel. For example, a ball at 64.5 with
     * groundLevel 64 gives 0.5, so flattening applies.
     */
    public class_243[] getKickDirections(KickType kickType, boolean isLeft, float groundLevel, SoccerEntity soccerEntity, boolean manual, class_243 destination, float angle, boolean isShooting)
    {

        if (kickType == KickType.INSIDE || kickType == KickType.OUTSIDE)
            manual = true;
        if(spinDirection == null)
            spinDirection = new class_243(0.00001, 0.00001, 0.00001);

        // a left-footed kick mirrors the sidespin
        if(isLeft) {
            if (kickType == KickType.INSIDE)
                kickType = KickType.OUTSIDE;
            else if (kickType == KickType.OUTSIDE)
                kickType = KickType.INSIDE;
        }
        class_243 forceDirection = null;
        if(manual) {
            forceDirection = player.method_5720().method_1029();
            if (forceDirection.field_1351 < 0 && soccerEntity.method_19538().field_1351 - groundLevel < 1.1f)
                forceDirection = new class_243(forceDirection.field_1352, 0, forceDirection.field_1350).method_1029();
            spinDirection = player.method_5720().method_1029();
        }
        else
        {
            // AutoDirectionManager receives !isLeft. The spin axis set just after comes from an
            // identical second call, so it is never flattened.
            forceDirection = AutoDirectionManager.getDirection(player.method_19538(), destination, kickType, (float) player.method_5720().field_1351, !isLeft, angle);

            if (forceDirection.field_1351 < 0 && soccerEntity.method_19538().field_1351 - groundLevel < 1.1f)
                forceDirection = new class_243(forceDirection.field_1352, 0, forceDirection.field_1350).method_1029();


            spinDirection = AutoDirectionManager.getDirection(player.method_19538(), destination, kickType, (float) player.method_5720().field_1351, !isLeft, angle);
        }

        class_243 left = forceDirection.method_1036(new class_243(0,-1,0));
        class_243 right = forceDirection.method_1036(new class_243(0,1,0));
        class_243 angularTorque = null;
        class_243 kickForce = null;
        // When not shooting, DRIBBLE is rewritten before the branches: it becomes KNUCKLE when
        // player.method_5720().method_10214() is below 0.1 and TIPTOE_SHALLOW otherwise. When
        // shooting, DRIBBLE matches no branch below, so this torque, built from random components
        // in [0, 1), is returned.
        if(!isShooting) {
            if (kickType == KickType.DRIBBLE && player.method_5720().method_10214() < 0.1)
                kickType = KickType.KNUCKLE;
            else if (kickType == KickType.DRIBBLE)
                kickType = KickType.TIPTOE_SHALLOW;
        }
        else if(isShooting && kickType == KickType.DRIBBLE) {
            angularTorque = spinDirection.method_1036(new class_243(Math.random(), Math.random(), Math.random()));
            kickForce = forceDirection;
        }

        if(kickType == KickType.INSIDE) {
            angularTorque = spinDirection.method_1036(left);
            kickForce = forceDirection;
        }
        else if(kickType == KickType.OUTSIDE) {
            angularTorque = spinDirection.method_1036(right);
            kickForce = forceDirection;
        }
        else if(kickType == KickType.TIPTOE_SHALLOW) {
            angularTorque = spinDirection.method_1036(new class_243(0,1,0));
            kickForce = forceDirection;
        }
        else if(kickType == KickType.TIPTOE_DEEP) {
            angularTorque = spinDirection.method_1036(new class_243(0,-1,0));
            kickForce = forceDirection;
        }
        else if(kickType == KickType.KNUCKLE) {
            float knuckleTorque = (float) (0.001f + Math.random() * 0.05f);
            // KNUCKLE pairs spinDirection with the left axis, like INSIDE.
            angularTorque = spinDirection.method_1036(left);
            kickForce = forceDirection;
        }
        // Every constant reaches a branch, so both elements are set for any non-null kickType.
        return new class_243[]{kickForce, angularTorque};
    }
    /**
     * Unlike getKickDirections, kick keeps DRIBBLE as its own type, using the (0,-1,0) axis that
     * TIPTOE_DEEP also uses, and reuses the stored spinDirection instead of recomputing it.
     */
    public class_243[] kick(KickType kickType, boolean isLeft, boolean isLaunch)
    {
        if(spinDirection == null)
            spinDirection = new class_243(0.00001, 0.00001, 0.00001);
        if(isLeft) {
            if (kickType == KickType.INSIDE)
                kickType = KickType.OUTSIDE;
            else if (kickType == KickType.OUTSIDE)
                kickType = KickType.INSIDE;
        }
        class_243 forceDirection = player.method_5720().method_1029();

        // A launch sends the force straight up; the side axes are worked out from the look
        // direction, as they are for any other kick.
        if(isLaunch)
            forceDirection = new class_243(0, 1, 0);

        class_243 left = player.method_5720().method_1029().method_1036(new class_243(0,-1,0));
        class_243 right = player.method_5720().method_1029().method_1036(new class_243(0,1,0));
        class_243 angularTorque = null;
        class_243 kickForce = null;

        if(kickType == KickType.INSIDE) {
            angularTorque = spinDirection.method_1036(left).method_1021(torque);
            kickForce = forceDirection.method_1021(force);
        }
        else if(kickType == KickType.OUTSIDE) {
            angularTorque = spinDirection.method_1036(right).method_1021(torque);
            kickForce = forceDirection.method_1021(force);
        }
        else if(kickType == KickType.TIPTOE_SHALLOW) {
            angularTorque = spinDirection.method_1036(new class_243(0,1,0)).method_1021(torque);
            kickForce = forceDirection.method_1021(force);
        }
        else if(kickType == KickType.TIPTOE_DEEP) {
            angularTorque = spinDirection.method_1036(new class_243(0,-1,0)).method_1021(torque);
            kickForce = forceDirection.method_1021(force);
        }
        else if(kickType == KickType.KNUCKLE) {
            // KNUCKLE ignores the torque field and uses a random magnitude from 0.001 up to just
            // under 0.051. For example, Math.random() returning 0.5 gives 0.001 + 0.025 = 0.026.
            float knuckleTorque = (float) (0.001f + Math.random() * 0.05f);
            angularTorque = spinDirection.method_1036(left).method_1021(knuckleTorque);
            kickForce = forceDirection.method_1021(force);
        }
        else if(kickType == KickType.DRIBBLE) {
            angularTorque = spinDirection.method_1036(new class_243(0, -1, 0)).method_1021(torque);
            kickForce = forceDirection.method_1021(force);
        }
        return new class_243[]{kickForce, angularTorque};
    }
}
