// Stand-in for Minecraft's ConfiguredFeature (yarn name): a feature with its configuration and where it is
// placed (the 1.17 decorator chain, kept as text).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_2975<FC extends class_3037, F extends class_3031<FC>> {
    public final F field_13376;
    public final FC field_13375;
    /** The placements applied, in order. */
    public final List<String> placements = new ArrayList<>();

    public class_2975(F feature, FC config) {
        this.field_13376 = feature;
        this.field_13375 = config;
    }

    /**
     * Mutates this; vanilla returns a new decorated feature.
     */
    public class_2975<?, ?> method_33838(class_2997 config) { placements.add("range " + config); return this; }
    public class_2975<?, ?> method_30371() { placements.add("spread horizontally"); return this; }
    public class_2975<?, ?> method_30375(int count) { placements.add("repeat " + count); return this; }

    @Override
    public String toString() { return field_13375 + ", " + String.join(", ", placements); }
}
