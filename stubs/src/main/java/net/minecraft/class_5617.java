// Stand-in for Minecraft's EntityRendererFactory (yarn name).
package net.minecraft;

public interface class_5617<T extends class_1297> {
    class_897<T> create(class_5618 context);

    /**
     * Holds only the dispatcher here; Minecraft's context also gives the item renderer and model
     * loader.
     */
    class class_5618 {
        private final class_898 dispatcher;

        public class_5618(class_898 dispatcher) {
            this.dispatcher = dispatcher;
        }

    }
}
