// Stand-in for Minecraft's DaylightDetectorBlockEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_2603 extends class_2586 {
    public class_2603(class_2338 pos, class_2680 state) {
        // The type is null here, unlike Minecraft's, which passes its own type.
        super(null, pos, state);
    }

}
