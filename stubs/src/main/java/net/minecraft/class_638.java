// Stand-in for Minecraft's ClientWorld (yarn name): the client's copy of the world.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    private final Int2ObjectLinkedOpenHashMap<class_1297> entities = new Int2ObjectLinkedOpenHashMap<>();

    public class_638() {
        super(true);
    }

    public void method_2942(int id, class_1297 entity) {
        entity.method_5838(id);
        entities.put(id, entity);
    }

    @Override
    public class_1297 method_8469(int id) { return entities.get(id); }

    public Iterable<class_1297> method_18112() { return new ArrayList<>(entities.values()); }

    @Override
    public void onEntityRemoved(class_1297 entity) { entities.remove(entity.method_5628()); }

    /** Block particles: the stand-in reports them. */
    @Override
    public void method_31595(class_2338 pos, class_2680 state) {
        PARTICLES.add(state + " at " + pos);
    }

    /** Block particles added since the last clear. */
    public final List<String> PARTICLES = new ArrayList<>();
}
