// Stand-in for Minecraft's Camera (yarn name): where the view is; each frame the game renderer puts it at
// the eyes of the entity it follows.
package net.minecraft;

public class class_4184 {
    private class_243 pos = class_243.field_1353;

    /** Follows the entity: the camera is at its eyes. */
    public void update(class_1297 focusedEntity) {
        // Ignores third person, unlike vanilla.
        pos = focusedEntity.method_33571();
    }

    public class_243 method_19326() { return pos; }
}
