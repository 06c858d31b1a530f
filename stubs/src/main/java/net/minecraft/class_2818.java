// Stand-in for Minecraft's WorldChunk (yarn name): a loaded chunk of a world, a view of the world's blocks.
package net.minecraft;

import java.util.Map;

public class class_2818 extends class_2791 {
    public class_2818(class_1937 world, class_1923 pos) {
        super(world, pos);
    }

    public Map<class_2338, class_2586> method_12214() { return world.blockEntitiesIn(pos); }
}
