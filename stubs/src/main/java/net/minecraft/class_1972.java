// Stand-in for Minecraft's BiomeKeys (yarn name): the keys of the biomes the mod names.
package net.minecraft;

public class class_1972 {
    private static final class_5321<class_2378<class_1959>> BIOMES = class_5321.method_29180(new class_2960("worldgen/biome"));
    public static final class_5321<class_1959> field_9451 = class_5321.method_29179(BIOMES, new class_2960("plains"));
    public static final class_5321<class_1959> field_9471 = class_5321.method_29179(BIOMES, new class_2960("swamp"));
    public static final class_5321<class_1959> field_9435 = class_5321.method_29179(BIOMES, new class_2960("frozen_ocean"));
    public static final class_5321<class_1959> field_9418 = class_5321.method_29179(BIOMES, new class_2960("deep_frozen_ocean"));
}
