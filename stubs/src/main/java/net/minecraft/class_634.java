// Stand-in for Minecraft's ClientPlayNetworkHandler (yarn name): the client's end of the connection; the
// packets the server sends are handed to the client thread.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_634 {
    private final class_2535 connection;
    /** The packets received, in order, as the host shows them. */
    public final List<class_2596<?>> received = new ArrayList<>();

    public class_634(class_2535 connection) {
        this.connection = connection;
        connection.setListener(packet -> {
            synchronized (received) {
                received.add(packet);
            }
        });
    }

    public void method_2883(class_2596<?> packet) { }
}
