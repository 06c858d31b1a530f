// Stand-in for Fabric API's BiomeSelectors: predicates choosing biomes.
package net.fabricmc.fabric.api.biome.v1;

import java.util.function.Predicate;
import net.minecraft.class_1972;

public final class BiomeSelectors {
    /** The overworld's biomes; the stand-in world has the plains alone. */
    public static Predicate<BiomeSelectionContext> foundInOverworld() {
        return context -> context.getBiomeKey() == class_1972.field_9451;
    }
}
