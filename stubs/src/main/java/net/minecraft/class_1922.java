// Stand-in for Minecraft's BlockView (yarn name): block and fluid states by position, and a block raycast.
package net.minecraft;

public interface class_1922 extends class_5539 {
    class_2680 method_8320(class_2338 pos);

    class_3610 method_8316(class_2338 pos);

    /**
     * Walks the blocks along the segment in order and returns the first whose shape (as the context
     * gives it) the segment enters, or a miss at the end point.
     */
    default class_3965 method_17742(class_3959 context) {
        class_243 start = context.method_17750(), end = context.method_17747();
        class_243 delta = end.method_1020(start);
        int steps = (int) Math.ceil(delta.method_1033() * 16) + 1;
        class_2338 last = null;
        for (int i = 0; i <= steps; i++) {
            class_2338 pos = new class_2338(start.method_1019(delta.method_1021((double) i / steps)));
            if (pos.equals(last)) continue;
            last = pos;
            class_2680 state = method_8320(pos);
            class_265 shape = context.method_17748(state, this, pos);
            class_265 fluidShape = context.method_17749(method_8316(pos), this, pos);
            for (class_265 s : new class_265[] {shape, fluidShape}) {
                java.util.Optional<class_243> hit = s.raycast(start, end, pos);
                // The side is always up here; vanilla reports the face entered.
                if (hit.isPresent()) return new class_3965(hit.get(), class_2350.field_11036, pos, false);
            }
        }
        return class_3965.method_17778(end, class_2350.field_11036, new class_2338(end));
    }

    default class_2586 method_8321(class_2338 arg0) { return null; }
    default class_2791 method_8392(int chunkX, int chunkZ) { return null; }
}
