// Stand-in for Minecraft's SleepingChatScreen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_423 extends class_437 {
    public class_423() {
        super(class_2561.method_43470(""));
    }

}
