// Stand-in for Minecraft's WorldBorder (yarn name): a square border's centre, size, warnings and its size lerp.
package net.minecraft;

/**
 * Unlike vanilla's WorldBorder, this stub keeps no listeners, so setting the centre, the size, a
 * size lerp, the max radius or the warnings only stores the value and tells nothing else.
 */
public class class_2784 {
    private double centerX;
    private double centerZ;
    private double size = 5.999997E7F;
    private double lerpFrom = size;
    private double lerpTarget = size;
    private long lerpStart;
    private long lerpDuration;
    private int maxRadius = 29999984;
    private int warningBlocks = 5;
    private int warningTime = 15;

    public double method_11964() { return centerX; }
    public double method_11980() { return centerZ; }

    public void method_11978(double x, double z) {
        this.centerX = x;
        this.centerZ = z;
    }

    public double method_11965() {
        if (lerpDuration <= 0) return size;
        double progress = Math.min(1.0, (double) (System.currentTimeMillis() - lerpStart) / lerpDuration);
        return class_3532.method_16436(progress, lerpFrom, lerpTarget);
    }

    public double method_11954() { return lerpTarget; }

    public void method_11969(double size) {
        this.size = this.lerpFrom = this.lerpTarget = size;
        this.lerpDuration = 0;
    }

    public void method_11957(double fromSize, double toSize, long time) {
        this.lerpFrom = fromSize;
        this.lerpTarget = toSize;
        this.lerpStart = System.currentTimeMillis();
        this.lerpDuration = time;
    }

    /** The stage of the size lerp: growing, shrinking or stationary. */
    public class_2789 method_11968() {
        if (lerpDuration <= 0 || System.currentTimeMillis() - lerpStart >= lerpDuration) return class_2789.field_12753;
        return lerpTarget > lerpFrom ? class_2789.field_12754 : class_2789.field_12756;
    }

    public void method_11973(int maxRadius) { this.maxRadius = maxRadius; }
    public void method_11967(int warningBlocks) { this.warningBlocks = warningBlocks; }
    public void method_11975(int warningTime) { this.warningTime = warningTime; }

    public boolean method_11951(class_1923 pos) {
        double half = method_11965() / 2;
        return pos.method_8327() > centerX - half && pos.method_8326() < centerX + half && pos.method_8329() > centerZ - half && pos.method_8328() < centerZ + half;
    }

    /** As vanilla: the size settles when its lerp is over. */
    public void method_11982() {
        if (lerpDuration > 0 && System.currentTimeMillis() - lerpStart >= lerpDuration) {
            size = lerpTarget;
            lerpDuration = 0;
        }
        if (lerpDuration <= 0) size = lerpTarget;
    }
}
