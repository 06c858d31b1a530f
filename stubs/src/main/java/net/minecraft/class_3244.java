// Stand-in for Minecraft's ServerPlayNetworkHandler (yarn name): the server end of a player's connection.
package net.minecraft;

public class class_3244 {
    public final class_2535 field_14127;
    public class_3222 field_14140;

    public class_3244(class_2535 connection, class_3222 player) {
        this.field_14127 = connection;
        this.field_14140 = player;
    }
}
