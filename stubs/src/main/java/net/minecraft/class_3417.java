// Stand-in for Minecraft's SoundEvents (yarn name): the vanilla sounds the mod plays.
package net.minecraft;

public class class_3417 {
    public static final class_3414 field_15237 = new class_3414(new class_2960("block.stone.step"));
    public static final class_3414 field_28601 = new class_3414(new class_2960("entity.player.attack.sweep"));
    public static final class_3414 field_15103 = new class_3414(new class_2960("item.armor.equip_diamond"));
}
