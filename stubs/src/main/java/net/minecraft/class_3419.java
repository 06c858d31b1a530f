// Stand-in for Minecraft's SoundCategory (yarn name): its constants keep vanilla's names (valueOf reads them).
package net.minecraft;

/**
 * Only four of vanilla's ten categories exist here.
 */
public enum class_3419 {
    MASTER("master"),
    BLOCKS("block"),
    NEUTRAL("neutral"),
    PLAYERS("player");

    public static final class_3419 field_15250 = MASTER, field_15245 = BLOCKS, field_15254 = NEUTRAL, field_15248 = PLAYERS;
    private final String name;

    class_3419(String name) { this.name = name; }

    public String method_14840() { return name; }
}
