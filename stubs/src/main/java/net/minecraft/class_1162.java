// Stand-in for Minecraft's Vector4f (yarn name): a homogeneous float vector.
package net.minecraft;

public class class_1162 {
    private float x, y, z, w;

    public class_1162(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    public float method_4953() { return x; }
    public float method_4956() { return y; }
    public float method_4957() { return z; }

    public void method_22674(class_1159 matrix) {
        float[] m = matrix.m;
        float nx = m[0] * x + m[1] * y + m[2] * z + m[3] * w;
        float ny = m[4] * x + m[5] * y + m[6] * z + m[7] * w;
        float nz = m[8] * x + m[9] * y + m[10] * z + m[11] * w;
        float nw = m[12] * x + m[13] * y + m[14] * z + m[15] * w;
        x = nx;
        y = ny;
        z = nz;
        w = nw;
    }
}
