// Stand-in for Minecraft's PlayerInventory (yarn name): 36 main slots, the armour and the off hand.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class class_1661 implements class_1263 {
    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(36, class_1799.field_8037));
    public final List<class_1799> field_7548 = new ArrayList<>(Collections.nCopies(4, class_1799.field_8037));
    public final List<class_1799> field_7544 = new ArrayList<>(Collections.nCopies(1, class_1799.field_8037));
    public int field_7545;
    public final class_1657 field_7546;

    public class_1661(class_1657 player) {
        this.field_7546 = player;
    }

    public class_1799 method_7391() { return field_7547.get(field_7545); }

    /** Armour by slot index: 0 feet, 1 legs, 2 chest, 3 head. */
    public class_1799 method_7372(int slot) { return field_7548.get(slot); }

    @Override
    public class_1799 method_5438(int slot) {
        // Vanilla gives an empty stack for a slot past the off hand; this stub throws instead.
        return slot < 36 ? field_7547.get(slot) : slot < 40 ? field_7548.get(slot - 36) : field_7544.get(slot - 40);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        if (slot < 36) field_7547.set(slot, stack);
        else if (slot < 40) field_7548.set(slot - 36, stack);
        else field_7544.set(slot - 40, stack);
    }

    /**
     * Unlike vanilla, this stub never merges into stacks of the same item or splits the count.
     */
    public boolean method_7394(class_1799 stack) {
        int slot = field_7547.get(field_7545).method_7960() ? field_7545 : field_7547.indexOf(class_1799.field_8037);
        if (slot < 0) return false;
        field_7547.set(slot, stack);
        return true;
    }

    /** As vanilla: one slot along the hotbar against the wheel's direction, wrapping round. */
    public void method_7373(double amount) {
        int direction = (int) Math.signum(amount);
        field_7545 = Math.floorMod(field_7545 - direction, 9);
    }
    public void method_7381() { }
}
