// Stand-in for Minecraft's Vec3f (yarn name): a float vector.
package net.minecraft;

public class class_1160 {
    private float x, y, z;

    public class_1160(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public float method_4943() { return x; }
    public float method_4945() { return y; }
    public float method_4947() { return z; }

    public void method_23215(class_4581 matrix) {
        float[] m = matrix.m;
        float nx = m[0] * x + m[1] * y + m[2] * z;
        float ny = m[3] * x + m[4] * y + m[5] * z;
        float nz = m[6] * x + m[7] * y + m[8] * z;
        x = nx;
        y = ny;
        z = nz;
    }
}
