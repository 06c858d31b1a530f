// Stand-in for Minecraft's DeathScreen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_418 extends class_437 {
    /**
     * isHardcore is dropped here.
     */
    public class_418(class_2561 message, boolean isHardcore) {
        super(message);
    }
}
