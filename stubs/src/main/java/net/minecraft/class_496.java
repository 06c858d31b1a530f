// Stand-in for Minecraft's MinecartCommandBlockScreen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_496 extends class_437 {
    public class_496() {
        super(class_2561.method_43470(""));
    }

}
