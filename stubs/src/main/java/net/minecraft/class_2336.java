// Stand-in for Minecraft's EnderChestBlock (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2336 extends class_2237 {
    public class_2336(class_4970.class_2251 settings) {
        super(settings);
    }

    /**
     * Null and not final here; Minecraft sets it once to the chest's title.
     */
    public static class_2561 field_17363;
}
