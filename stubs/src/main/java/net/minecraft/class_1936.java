// Stand-in for Minecraft's WorldAccess (yarn name).
package net.minecraft;

import java.util.Optional;
import net.minecraft.server.MinecraftServer;
import java.util.Random;
import org.jetbrains.annotations.Nullable;

public interface class_1936 extends class_5423, class_5424 {
    void method_8396(@Nullable class_1657 player, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch);

    default class_1266 method_8404(class_2338 pos) {
        return new class_1266();
    }

    @Nullable
    MinecraftServer method_8503();

    default class_2802 method_8398() { return null; }
    default class_5217 method_8401() { return null; }
    default void method_8406(class_2394 arg0, double arg1, double arg2, double arg3, double arg4, double arg5, double arg6) { }
    default class_1267 method_8407() { return null; }
    default Random method_8409() { return null; }
    default long method_39224() { return 0; }
    default class_6760 method_39283(class_2338 arg0, Object arg1, int arg2) { return null; }
    default class_6760 method_39284(class_2338 arg0, Object arg1, int arg2, class_1953 arg3) { return null; }
    default boolean method_8608() { return false; }
    default int method_8615() { return 63; }
    default class_3568 method_22336() { return null; }
    default int method_22339(class_2338 pos) { return 0; }
    default int method_22346(class_2338 pos, int ambientDarkness) { return 0; }
    default float method_30272() { return 0.0F; }
    default int method_8314(class_1944 type, class_2338 pos) { return 0; }
    /**
     * Always false here; vanilla checks the sky light at the position.
     */
    default boolean method_8311(class_2338 pos) { return false; }
    default class_2874 method_8597() { return null; }
    /**
     * Returns pos unchanged here; vanilla gives the position above the column's top for that
     * heightmap.
     */
    default class_2338 method_8598(class_2902.class_2903 heightmap, class_2338 pos) { return pos; }
    default class_2784 method_8621() { return null; }
    /**
     * Spawns nothing and reports false here, unlike vanilla.
     */
    default boolean method_8649(class_1297 entity) { return false; }
    default boolean method_8652(class_2338 pos, class_2680 state, int flags) { return false; }
    default class_1959 method_23753(class_2338 pos) { return class_1959.PLAINS; }
    default Optional<class_5321<class_1959>> method_31081(class_2338 pos) { return Optional.of(class_1972.field_9451); }
}
