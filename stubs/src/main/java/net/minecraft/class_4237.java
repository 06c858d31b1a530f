// Stand-in for Minecraft's SoundLoader (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class class_4237 {
    public Map field_18944;
    public class_3300 field_18943;
    public CompletableFuture<class_4231> method_19743(class_2960 id) { return null; }
    public CompletableFuture<class_4234> method_19744(class_2960 id, boolean repeatInstantly) { return null; }
}
