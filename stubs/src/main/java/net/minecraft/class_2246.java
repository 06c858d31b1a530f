// Stand-in for Minecraft's Blocks (yarn name): the vanilla blocks the mod and the host's flat world name.
package net.minecraft;

public class class_2246 {
    public static final class_2248 field_10124 = register("air", new class_2248(class_3614.field_15959, class_2498.field_11544, false));
    public static final class_2248 field_10566 = register("dirt", new class_2248(class_3614.field_15914, class_2498.field_11544, true));
    /**
     * Made as the base block type here, where Minecraft uses a grass block that spreads.
     */
    public static final class_2248 field_10219 = register("grass_block", new class_2248(class_3614.field_15914, class_2498.field_11544, true));
    public static final class_2248 field_10085 = register("iron_block", new class_2248(class_3614.field_15914, class_2498.field_11533, true));
    public static final class_2248 field_10343 = register("cobweb", new class_2248(class_3614.field_15914, class_2498.field_11544, false));
    /**
     * Water is a solid-less plain block here, with no fluid; Minecraft's water is a fluid block.
     */
    public static final class_2248 field_10382 = register("water", new class_2248(class_3614.field_15920, class_2498.field_11544, false));
    /**
     * Gives no redstone power here, unlike Minecraft's redstone block.
     */
    public static final class_2248 field_10002 = register("redstone_block", new class_2248(class_3614.field_15914, class_2498.field_11533, true));
    public static final class_2248 field_10402 = register("mycelium", new class_2248(class_3614.field_15914, class_2498.field_11544, true));
    public static final class_2248 field_10102 = register("sand", new class_2346(class_4970.class_2251.method_9637(class_3614.field_15914)));
    public static final class_2248 field_10295 = register("ice", new class_2248(class_3614.field_15914, class_2498.field_11544, true));
    public static final class_2248 field_10477 = register("snow", new class_2248(class_3614.field_15914, class_2498.field_11544, false));
    public static final class_2248 field_27171 = register("lightning_rod", new class_2248(class_3614.field_15914, class_2498.field_11533, false));
    public static final class_2248 field_10560 = register("piston", new class_2665(class_4970.class_2251.method_9637(class_3614.field_15914)));
    public static final class_2248 field_10615 = register("sticky_piston", new class_2665(class_4970.class_2251.method_9637(class_3614.field_15914)));
    public static final class_2248 field_10282 = register("daylight_detector", new class_2309(class_4970.class_2251.method_9637(class_3614.field_15914)));
    public static final class_2248 field_10069 = register("red_bed", new class_2244(class_4970.class_2251.method_9637(class_3614.field_15914)));

    private static class_2248 register(String id, class_2248 block) {
        return class_2378.method_10226(class_2378.field_11146, id, block);
    }

}
