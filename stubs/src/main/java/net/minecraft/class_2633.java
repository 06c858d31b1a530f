// Stand-in for Minecraft's StructureBlockBlockEntity (yarn name): a structure block's name, offset, size,
// mirror, rotation and power, kept in its NBT.
package net.minecraft;

public class class_2633 extends class_2586 {
    private String name = "";
    private class_2338 offset = new class_2338(0, 1, 0);
    private class_2382 size = new class_2382(0, 0, 0);
    private class_2415 mirror = class_2415.field_11302;
    private class_2470 rotation = class_2470.field_11467;
    private boolean powered;
    private boolean showBoundingBox = true;

    public class_2633(class_2338 pos, class_2680 state) {
        super(class_2591.field_11895, pos, state);
    }

    @Override
    protected void method_11007(class_2487 nbt) {
        nbt.method_10582("name", name);
        nbt.method_10569("posX", offset.method_10263());
        nbt.method_10569("posY", offset.method_10264());
        nbt.method_10569("posZ", offset.method_10260());
        nbt.method_10569("sizeX", size.method_10263());
        nbt.method_10569("sizeY", size.method_10264());
        nbt.method_10569("sizeZ", size.method_10260());
        nbt.method_10582("mirror", mirror.name());
        nbt.method_10582("rotation", rotation.name());
        nbt.method_10556("powered", powered);
        nbt.method_10556("showboundingbox", showBoundingBox);
    }

    @Override
    public void method_11014(class_2487 nbt) {
        name = nbt.method_10558("name");
        offset = new class_2338(nbt.method_10550("posX"), nbt.method_10550("posY"), nbt.method_10550("posZ"));
        size = new class_2382(nbt.method_10550("sizeX"), nbt.method_10550("sizeY"), nbt.method_10550("sizeZ"));
        // An unknown or absent name throws here; Minecraft catches that and falls back to no
        // mirror or rotation.
        mirror = class_2415.valueOf(nbt.method_10558("mirror"));
        rotation = class_2470.valueOf(nbt.method_10558("rotation"));
        powered = nbt.method_10577("powered");
        showBoundingBox = nbt.method_10577("showboundingbox");
    }

    public void method_11343(String name) { this.name = name == null ? "" : name; }
    public String method_11362() { return name; }
    public class_2338 method_11359() { return offset; }
    public void method_11378(class_2338 offset) { this.offset = offset; }
    public class_2382 method_11349() { return size; }
    public void method_11377(class_2382 size) { this.size = size; }
    public class_2415 method_11345() { return mirror; }
    public void method_11356(class_2415 mirror) { this.mirror = mirror; }
    public class_2470 method_11353() { return rotation; }
    public void method_11385(class_2470 rotation) { this.rotation = rotation; }
    public boolean method_11354() { return powered; }
    public void method_11379(boolean powered) { this.powered = powered; }
    public boolean method_11357() { return showBoundingBox; }
    public void method_11360(boolean showBoundingBox) { this.showBoundingBox = showBoundingBox; }
    /**
     * Fixed here; Minecraft returns the stored integrity.
     */
    public float method_11346() { return 1.0F; }
    public class_2776 method_11374() { return method_11010().method_11654(class_2741.field_12547); }
    public boolean method_11351(class_1657 player) { return false; }
    public void method_11373(class_1309 author) { }

    public enum class_2634 {
        field_12108;
    }
}
