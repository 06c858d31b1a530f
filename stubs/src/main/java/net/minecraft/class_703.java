// Stand-in for Minecraft's Particle (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Optional;

public abstract class class_703 {
    protected double field_3874;
    protected double field_3854;
    protected double field_3871;
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    public void method_3070() { }
    public void method_3074(class_4588 arg0, class_4184 arg1, float arg2) { }
    public void method_3077(int arg0) { }
    public boolean method_3086() { return false; }
    public class_3999 method_18122() { return null; }
    public Optional<class_5878> method_34019() { return Optional.empty(); }
}
