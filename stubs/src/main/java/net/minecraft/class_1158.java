// Stand-in for Minecraft's Quaternion (yarn name): a rotation about an axis.
package net.minecraft;

public class class_1158 {
    final float x, y, z, w;

    public class_1158(class_1160 axis, float angle, boolean degrees) {
        if (degrees) angle *= (float) (Math.PI / 180.0);
        float s = (float) Math.sin(angle / 2.0F);
        this.x = axis.method_4943() * s;
        this.y = axis.method_4945() * s;
        this.z = axis.method_4947() * s;
        this.w = (float) Math.cos(angle / 2.0F);
    }
}
