// Stand-in for Minecraft's DamageSource (yarn name).
package net.minecraft;

public class class_1282 {
    public final String field_5841;

    public class_1282(String name) {
        this.field_5841 = name;
    }
}
