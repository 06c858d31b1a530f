// Stand-in for Minecraft's Option (yarn name): the options; the framerate limit's maximum (260) means no limit.
package net.minecraft;

public abstract class class_316 {
    public static final class_4067 field_1935 = new class_4067(260.0);
}
