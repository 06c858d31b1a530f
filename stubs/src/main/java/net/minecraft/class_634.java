// Stand-in for Minecraft's ClientPlayNetworkHandler (yarn name): the client's end of the connection.
package net.minecraft;

public class class_634 {
    private final class_2535 connection;

    public class_634(class_2535 connection) {
        this.connection = connection;
        connection.setListener(this::onPacket);
    }

    /** A packet from the server: the stand-in's client reads the server's world itself, so most need nothing. */
    protected void onPacket(class_2596<?> packet) { }

    public class_2535 getConnection() { return connection; }

    public void method_2883(class_2596<?> packet) { }
}
