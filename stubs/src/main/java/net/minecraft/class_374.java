// Stand-in for Minecraft's ToastManager (yarn name): the client's toasts; drawing them does nothing.
package net.minecraft;

public class class_374 {
    private final class_310 field_2238;

    public class_374(class_310 client) {
        this.field_2238 = client;
    }

    public void method_1996(class_4587 arg0) { }
    /**
     * Toasts are dropped here; vanilla queues and shows them.
     */
    public void method_1999(class_368 arg0) { }
}
