// Stand-in for Minecraft's ClientPlayNetworkHandler (yarn name): the client end of the connection.
package net.minecraft;

public class class_634 {
    private final class_2535 connection;

    public class_634(class_2535 connection) {
        this.connection = connection;
    }

    public void method_2883(class_2596 arg0) { }
}
