// Stand-in for Minecraft's ServerPlayerEntity (yarn name): the player on the server, with its
// interaction manager and network handler; chat and action-bar lines go to the client.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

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
    public void method_7353(class_2561 message, boolean actionBar) {
        field_13995.onMessage(this, message, actionBar);
    }

    @Override
    public void method_43496(class_2561 message) {
        method_7353(message, false);
    }
}
