// Stand-in for Minecraft's Channel (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class class_4235 {
    public CompletableFuture method_19723(class_4225.class_4105 arg0) { return null; }

    public static class class_4236 {
        public class_4224 field_18941;
        public boolean method_19732() { return false; }
        public void method_19735(Consumer<class_4224> action) { if (field_18941 != null) action.accept(field_18941); }
    }
}
