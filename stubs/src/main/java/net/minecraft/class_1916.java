// Stand-in for Minecraft's TradeOfferList (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_1916 extends java.util.ArrayList<class_1914> {
    public class_2487 method_8268() { return null; }
    public class_1916() { }
    /**
     * The tag is ignored here; vanilla reads the offers from it.
     */
    public class_1916(class_2487 nbt) { }
}
