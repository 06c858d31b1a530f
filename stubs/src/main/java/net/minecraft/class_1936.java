// Stand-in for Minecraft's WorldAccess (yarn name).
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import org.jetbrains.annotations.Nullable;

public interface class_1936 extends class_1922 {
    void method_8396(@Nullable class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    default class_1266 method_8404(class_2338 pos) {
        return new class_1266();
    }

    @Nullable
    MinecraftServer method_8503();
}
