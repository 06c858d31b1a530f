// Stand-in for Minecraft's Channel (yarn name): it makes a source for each sound played.
package net.minecraft;

import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;

public class class_4235 {
    /**
     * Always a source; vanilla may give null.
     */
    public CompletableFuture method_19723(class_4225.class_4105 mode) { return CompletableFuture.completedFuture(new class_4236(new class_4224())); }

    public static class class_4236 {
        public class_4224 field_18941;
        public class_4236(class_4224 source) { field_18941 = source; }
        public boolean method_19732() { return field_18941 == null || field_18941.method_19656(); }
        public void method_19735(Consumer<class_4224> action) { if (field_18941 != null) action.accept(field_18941); }
    }
}
