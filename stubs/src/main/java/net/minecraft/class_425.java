// Stand-in for Minecraft's SplashOverlay (yarn name): the loading screen, drawn until the resource reload is
// complete and a second of fading has passed; then the client drops it.
package net.minecraft;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.IntSupplier;

public class class_425 extends class_4071 {
    private static final IntSupplier field_25041 = () -> 0xFFEF323D;
    private final class_310 field_18217;
    private final class_4011 field_17767;
    private final Consumer<Optional<Throwable>> field_18218;
    private final boolean field_18219;
    private float field_17770;
    private long field_17771 = -1L;

    public class_425(class_310 client, class_4011 monitor, Consumer<Optional<Throwable>> exceptionHandler, boolean reloading) {
        this.field_18217 = client;
        this.field_17767 = monitor;
        this.field_18218 = exceptionHandler;
        this.field_18219 = reloading;
    }

    @Override
    public void method_25394(class_4587 matrices, int mouseX, int mouseY, float delta) {
        long now = class_156.method_658();
        if (field_17771 == -1L && field_17767.method_18787()) field_17771 = now;
        method_18103(matrices, 0, 0, 0, 0, 1.0F);
        if (field_17771 > -1L && now - field_17771 >= 1000L) {
            field_18217.method_18502(null);
            // Always empty; vanilla passes any reload exception.
            field_18218.accept(Optional.empty());
        }
    }

    /** The progress bar: it shows the reload's progress. */
    private void method_18103(class_4587 matrices, int minX, int minY, int maxX, int maxY, float opacity) {
        // Vanilla eases this toward reload progress.
        field_17770 = field_17767.method_18787() ? 1.0F : field_17770;
    }

    public float progress() { return field_17770; }
}
