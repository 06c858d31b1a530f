// Stand-in for Minecraft's EntityAttribute (yarn name).
package net.minecraft;

public class class_1320 {
    private final String translationKey;
    private final double fallback;

    public class_1320(String translationKey, double fallback) {
        this.translationKey = translationKey;
        this.fallback = fallback;
    }

    @Override
    public String toString() { return translationKey; }

    public double method_6169() { return fallback; }
    /**
     * Always false here, while vanilla returns the attribute's tracked flag.
     */
    public boolean method_6168() { return false; }
}
