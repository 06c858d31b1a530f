// Stand-in for Fabric API's BiomeModifications: features added to the biomes a selector chooses.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.class_1959;
import net.minecraft.class_2893;
import net.minecraft.class_2975;
import net.minecraft.class_5321;

public final class BiomeModifications {
    private static final List<Addition> ADDITIONS = new ArrayList<>();

    public static void addFeature(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_2975<?, ?>> feature) {
        // The step goes unread here; Fabric adds the feature at it.
        ADDITIONS.add(new Addition(selector, step, feature));
    }

    /** The features added to a biome, as the biome's generation settings would hold them. */
    public static List<class_5321<class_2975<?, ?>>> featuresOf(class_5321<class_1959> biome) {
        List<class_5321<class_2975<?, ?>>> features = new ArrayList<>();
        for (Addition addition : ADDITIONS) if (addition.selector.test(() -> biome)) features.add(addition.feature);
        return features;
    }

    private record Addition(Predicate<BiomeSelectionContext> selector, class_2893.class_2895 step, class_5321<class_2975<?, ?>> feature) {
    }
}
