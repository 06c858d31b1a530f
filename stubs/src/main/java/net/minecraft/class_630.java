// Stand-in for Minecraft's ModelPart (yarn name): its pivot and angles.
package net.minecraft;

public final class class_630 {
    public float field_3657, field_3656, field_3655;
    public float field_3654, field_3675, field_3674;
}
