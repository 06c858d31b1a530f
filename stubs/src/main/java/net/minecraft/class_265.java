// Stand-in for Minecraft's VoxelShape (yarn name): here an empty shape or the full unit cube.
package net.minecraft;

import java.util.Optional;

public class class_265 {
    private final boolean full;

    class_265(boolean full) {
        this.full = full;
    }

    /** Where the segment enters this shape placed at the block position, if it does. */
    public Optional<class_243> raycast(class_243 start, class_243 end, class_2338 pos) {
        return full ? new class_238(pos).method_992(start, end) : Optional.empty();
    }
}
