// Stand-in for Minecraft's EntityList (yarn name): the entities of a world by id.
package net.minecraft;

import it.unimi.dsi.fastutil.ints.Int2ObjectLinkedOpenHashMap;
import java.util.function.Consumer;
import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

public class class_5574 {
    private Int2ObjectMap<class_1297> field_27254 = new Int2ObjectLinkedOpenHashMap<>();

    public void method_31764(class_1297 entity) {
        field_27254.put(entity.method_5628(), entity);
    }

    public void method_31765(class_1297 entity) {
        field_27254.remove(entity.method_5628());
    }

    public java.util.List<class_1297> values() {
        return new java.util.ArrayList<>(field_27254.values());
    }

    public class_1297 get(int id) {
        return field_27254.get(id);
    }
    public void method_31791(Consumer<class_1297> action) { for (class_1297 entity : values()) action.accept(entity); }
}
