// Stand-in for Minecraft's ClientConnection (yarn name): the integrated server's connection to the client of
// the same process; packets sent on it reach the listener the client set, the client's the server's.
package net.minecraft;

import java.util.function.Consumer;

public class class_2535 {
    private volatile Consumer<class_2596<?>> listener = packet -> { };
    private volatile Consumer<class_2596<?>> serverListener = packet -> { };

    public void setListener(Consumer<class_2596<?>> listener) { this.listener = listener; }

    /**
     * Runs the listener at once, with no netty channel.
     */
    public void method_10743(class_2596<?> packet) { listener.accept(packet); }

    /** The server's end: packets the client sends reach the listener the server set. */
    public void setServerListener(Consumer<class_2596<?>> listener) { this.serverListener = listener; }

    public void sendToServer(class_2596<?> packet) { serverListener.accept(packet); }

    public void method_10754() { }
}
