// Stand-in for Minecraft's ProjectileUtil (yarn name): the entity raycast.
package net.minecraft;

import java.util.Optional;
import java.util.function.Predicate;
import org.jetbrains.annotations.Nullable;

public final class class_1675 {
    /**
     * The nearest entity, other than the given one, inside the box that passes the predicate and
     * whose bounding box the segment from min to max enters within the squared distance.
     */
    @Nullable
    public static class_3966 method_18075(class_1297 entity, class_243 min, class_243 max, class_238 box, Predicate<class_1297> predicate, double maxDistance) {
        double best = maxDistance;
        class_3966 result = null;
        // Only a server world is searched here; vanilla searches any world.
        if (!(entity.method_5770() instanceof class_3218 world)) return null;
        for (class_1297 candidate : world.method_18198(class_5575.method_31795(class_1297.class), e -> e != entity && predicate.test(e))) {
            if (!candidate.method_5829().method_994(box)) continue;
            Optional<class_243> hit = candidate.method_5829().method_992(min, max);
            if (hit.isPresent()) {
                double distance = min.method_1025(hit.get());
                if (distance < best) {
                    best = distance;
                    result = new class_3966(candidate, hit.get());
                }
            }
        }
        return result;
    }
}
