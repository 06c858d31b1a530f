// Stand-in for Minecraft's IntegratedServer (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_1132 extends MinecraftServer {
    public boolean method_3860() { return false; }
}
