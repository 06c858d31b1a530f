// Stand-in for Minecraft's SetTradeOffersS2CPacket (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3943 implements class_2596<Object> {
    public class_3943(int syncId, class_1916 offers, int levelProgress, int experience, boolean leveled, boolean refreshable) { }
}
