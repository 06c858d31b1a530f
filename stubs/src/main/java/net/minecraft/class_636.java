// Stand-in for Minecraft's ClientPlayerInteractionManager (yarn name): its tick ticks the client's
// connection to the server.
package net.minecraft;

public class class_636 {
    private final class_634 networkHandler;

    public class_636(class_310 client, class_634 networkHandler) {
        this.networkHandler = networkHandler;
    }

    public void method_2927() {
        networkHandler.getConnection().method_10754();
    }

    /** The connection's client end this manager sends through. */
    public class_634 networkHandler() { return networkHandler; }
}
