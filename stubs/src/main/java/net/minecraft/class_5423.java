// Stand-in for Minecraft's RegistryWorldView (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Optional;

public interface class_5423 extends class_4538 {
    /**
     * Null here, where Minecraft returns an Optional.
     */
    default Optional method_31081(class_2338 arg0) { return null; }
}
