// Stand-in for Minecraft's ServerPlayerEntity (yarn name): the player on the server, with its
// interaction manager and network handler; chat and action-bar lines go to the client.
package net.minecraft;

import net.minecraft.server.MinecraftServer;
import com.mojang.datafixers.util.Either;

public class class_3222 extends class_1657 {
    public final MinecraftServer field_13995;
    public final class_3225 field_13974;
    public class_3244 field_13987;
    private final String name;

    public class_3222(MinecraftServer server, class_3218 world, String name) {
        super(world);
        this.field_13995 = server;
        this.name = name;
        this.field_13974 = new class_3225(this);
    }

    public String getName() { return name; }

    public class_3218 method_14220() { return (class_3218) field_6002; }

    @Override
    public class_2561 method_5476() { return class_2561.method_43470(name); }

    @Override
    public class_2561 method_5477() { return class_2561.method_43470(name); }

    @Override
    public com.mojang.authlib.GameProfile method_7334() { return new com.mojang.authlib.GameProfile(method_5667(), name); }

    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        field_13995.onMessage(this, message, actionBar);
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }

    public void method_14224(class_1297 arg0) { }
    /** As vanilla: the points within the level (the bar), never a full bar. */
    public void method_14228(int points) {
        float next = method_7349();
        field_7510 = class_3532.method_15363(points / next, 0.0F, (next - 1.0F) / next);
    }
    /**
     * Null here, as are the stat handler and recipe book below; the game returns the player's own.
     */
    public class_2985 method_14236() { return null; }
    public class_1297 method_14242() { return null; }
    public class_3442 method_14248() { return null; }
    public void method_14252(int level) { field_7520 = level; }
    public class_3441 method_14253() { return null; }
    public class_2338 method_26280() { return null; }
    public class_5321 method_26281() { return null; }
    public void method_26284(class_5321 arg0, class_2338 arg1, float arg2, boolean arg3, boolean arg4) { }
    /** As vanilla (despite its name): whether the bed (one block in the stand-in) is near enough. */
    public boolean method_26285(class_2338 pos, class_2350 direction) { return method_26287(pos); }
    public boolean method_26286(class_2338 arg0, class_2350 arg1) { return false; }
    public boolean method_26287(class_2338 pos) {
        return Math.abs(method_23317() - (pos.method_10263() + 0.5)) <= 3.0 && Math.abs(method_23318() - pos.method_10264()) <= 2.0 && Math.abs(method_23321() - (pos.method_10260() + 0.5)) <= 3.0;
    }
    public float method_30631() { return 0.0F; }
    /** As vanilla: the interaction manager changes the mode, and the client is told. */
    public boolean method_7336(class_1934 mode) {
        if (!field_13974.method_30118(mode)) return false;
        field_13987.method_14364(new class_2668(class_2668.field_25648, mode.method_8379()));
        return true;
    }
    public class_5916 field_29180 = new class_5916() { };
    public void method_5773() { super.method_5773(); }
    public void method_7255(int experience) { super.method_7255(experience); }
    public void method_7316(int levels) { super.method_7316(levels); }
    public class_1297 method_5731(class_3218 arg0) { return null; }
    public Either method_7269(class_2338 arg0) { return null; }
    public class_1937 method_37908() { return super.method_37908(); }
}
