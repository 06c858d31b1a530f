// Stand-in for Minecraft's Particle (yarn name): a particle in the client's world, which moves and ages each tick
// until its maximum age.
package net.minecraft;

import java.util.Optional;
import java.util.Random;

public abstract class class_703 {
    protected static final Random field_3840 = new Random();
    protected final class_638 field_3851;
    protected double field_3858;
    protected double field_3838;
    protected double field_3856;
    protected double field_3874;
    protected double field_3854;
    protected double field_3871;
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    protected int field_3866;
    protected int field_3847;
    protected float field_28786 = 0.98F;
    private boolean dead;

    protected class_703(class_638 world, double x, double y, double z) {
        field_3851 = world;
        field_3858 = field_3874 = x;
        field_3838 = field_3854 = y;
        field_3856 = field_3871 = z;
        field_3847 = (int) (4.0F / (field_3840.nextFloat() * 0.9F + 0.1F));
    }

    protected class_703() {
        this(null, 0, 0, 0);
    }

    /** As vanilla: the last position is kept; past its maximum age it dies, else it moves and slows. */
    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            dead = true;
            return;
        }
        // Unlike vanilla, there is no gravity or collision here: the velocity is just added.
        field_3874 += field_3852;
        field_3854 += field_3869;
        field_3871 += field_3850;
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
    }

    public void method_3074(class_4588 arg0, class_4184 arg1, float arg2) { }
    public void method_3077(int maxAge) { field_3847 = maxAge; }
    public boolean method_3086() { return !dead; }
    public class_3999 method_18122() { return null; }
    public Optional<class_5878> method_34019() { return Optional.empty(); }
}
