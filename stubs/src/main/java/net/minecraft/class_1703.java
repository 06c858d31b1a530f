// Stand-in for Minecraft's ScreenHandler (yarn name): the slots of an open screen and who may use it.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import org.jetbrains.annotations.Nullable;

public abstract class class_1703 {
    public final class_2371<class_1735> field_7761 = class_2371.method_10213(0, null);
    private final List<class_3915> field_17285 = new ArrayList<>();
    @Nullable private final class_3917<?> field_17493;
    public final int field_7763;

    protected class_1703(@Nullable class_3917<?> type, int syncId) {
        this.field_17493 = type;
        this.field_7763 = syncId;
    }

    protected class_1735 method_7621(class_1735 slot) {
        field_7761.add(slot);
        return slot;
    }

    /**
     * Empty here; vanilla carries out the click.
     */
    public void method_7593(int slotIndex, int button, class_1713 actionType, class_1657 player) { }
    /**
     * Abstract in vanilla; here always true.
     */
    public boolean method_7597(class_1657 player) { return true; }
    public void method_7606(int id, int value) { }
    public void method_34252() { }
}
