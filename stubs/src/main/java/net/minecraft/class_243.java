// Stand-in for Minecraft's Vec3d (yarn name): an immutable vector of doubles that computes for real.
package net.minecraft;

public class class_243 implements class_2374 {
    public static final class_243 field_1353 = new class_243(0, 0, 0);
    public final double field_1352;
    public final double field_1351;
    public final double field_1350;

    public class_243(double x, double y, double z) {
        this.field_1352 = x;
        this.field_1351 = y;
        this.field_1350 = z;
    }

    public class_243(class_1160 vec) {
        this(vec.method_4943(), vec.method_4945(), vec.method_4947());
    }

    public class_243 method_1019(class_243 vec) { return method_1031(vec.field_1352, vec.field_1351, vec.field_1350); }
    public class_243 method_1020(class_243 vec) { return method_1023(vec.field_1352, vec.field_1351, vec.field_1350); }
    public class_243 method_1023(double x, double y, double z) { return method_1031(-x, -y, -z); }
    public class_243 method_1031(double x, double y, double z) { return new class_243(field_1352 + x, field_1351 + y, field_1350 + z); }
    public class_243 method_1021(double value) { return method_18805(value, value, value); }
    public class_243 method_18805(double x, double y, double z) { return new class_243(field_1352 * x, field_1351 * y, field_1350 * z); }
    public class_243 method_22882() { return method_1021(-1.0); }
    public double method_1026(class_243 vec) { return field_1352 * vec.field_1352 + field_1351 * vec.field_1351 + field_1350 * vec.field_1350; }
    public class_243 method_1036(class_243 vec) {
        return new class_243(field_1351 * vec.field_1350 - field_1350 * vec.field_1351,
                field_1350 * vec.field_1352 - field_1352 * vec.field_1350,
                field_1352 * vec.field_1351 - field_1351 * vec.field_1352);
    }
    public double method_1027() { return method_1026(this); }
    public double method_1033() { return Math.sqrt(method_1027()); }
    public double method_1022(class_243 vec) { return method_1020(vec).method_1033(); }
    public double method_1025(class_243 vec) { return method_1020(vec).method_1027(); }
    public class_243 method_1029() {
        double length = method_1033();
        return length < 1.0E-4 ? field_1353 : new class_243(field_1352 / length, field_1351 / length, field_1350 / length);
    }
    public static class_243 method_24953(class_2382 vec) { return new class_243(vec.method_10263() + 0.5, vec.method_10264() + 0.5, vec.method_10260() + 0.5); }

    @Override public double method_10216() { return field_1352; }
    @Override public double method_10214() { return field_1351; }
    @Override public double method_10215() { return field_1350; }

    @Override
    public boolean equals(Object o) {
        // Coordinates compare with ==, so 0.0 equals -0.0 and NaN never equals itself, where
        // Minecraft's Vec3d compares each with Double.compare.
        return o instanceof class_243 v && v.field_1352 == field_1352 && v.field_1351 == field_1351 && v.field_1350 == field_1350;
    }

    @Override
    public int hashCode() { return java.util.Objects.hash(field_1352, field_1351, field_1350); }

    @Override
    public String toString() { return "(" + field_1352 + ", " + field_1351 + ", " + field_1350 + ")"; }

    public double method_1028(double x, double y, double z) { return method_1025(new class_243(x, y, z)); }
    public static class_243 method_24955(class_2382 vec) { return new class_243(vec.method_10263() + 0.5, vec.method_10264(), vec.method_10260() + 0.5); }
    public class_243 method_35590(class_243 to, double delta) { return method_1019(to.method_1020(this).method_1021(delta)); }
}
