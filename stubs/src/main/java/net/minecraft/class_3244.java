// Stand-in for Minecraft's ServerPlayNetworkHandler (yarn name): the server's end of a player's connection.
package net.minecraft;

public class class_3244 {
    public final class_2535 field_14127;
    public class_3222 field_14140;

    public class_3244(class_2535 connection, class_3222 player) {
        this.field_14127 = connection;
        this.field_14140 = player;
    }

    public void method_14367(class_2561 reason) { }

    public void method_14364(class_2596<?> packet) { field_14127.method_10743(packet); }
}
