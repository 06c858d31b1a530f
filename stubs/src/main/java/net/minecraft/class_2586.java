// Stand-in for Minecraft's BlockEntity (yarn name): extra data at a block's position, written to and read from NBT.
package net.minecraft;

public abstract class class_2586 {
    protected class_1937 field_11863;
    private class_2591<?> field_11864;
    protected final class_2338 field_11867;
    protected boolean field_11865;
    private class_2680 field_11866;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = pos.method_10062();
        this.field_11866 = state;
    }

    public class_1937 method_10997() { return field_11863; }
    public void method_31662(class_1937 world) { this.field_11863 = world; }
    public boolean method_11002() { return field_11863 != null; }
    public class_2338 method_11016() { return field_11867; }
    public class_2680 method_11010() { return field_11866; }
    public void method_31664(class_2680 state) { this.field_11866 = state; }
    public class_2591<?> method_11017() { return field_11864; }

    public void method_11014(class_2487 nbt) { }
    protected void method_11007(class_2487 nbt) { }

    public final class_2487 method_38244() {
        class_2487 nbt = new class_2487();
        method_11007(nbt);
        return nbt;
    }

    public final class_2487 method_38242() {
        class_2487 nbt = method_38244();
        nbt.method_10582("id", String.valueOf(class_2378.field_11137.method_10221(field_11864)));
        nbt.method_10569("x", field_11867.method_10263());
        nbt.method_10569("y", field_11867.method_10264());
        nbt.method_10569("z", field_11867.method_10260());
        return nbt;
    }

    /**
     * Does nothing here; Minecraft's markDirty also marks the world's chunk at this position as
     * changed when the world is set.
     */
    public void method_5431() { }
    public boolean method_11015() { return field_11865; }
    public void method_11012() { field_11865 = true; }
    public void method_10996() { field_11865 = false; }

    public class_2596<?> method_38235() { return null; }
    /** The update packet with this block entity's data (a structure block's toUpdatePacket). */
    public class_2596<?> method_38252() { return new class_2622(field_11867, method_38244()); }
}
