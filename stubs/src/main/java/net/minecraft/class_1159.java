// Stand-in for Minecraft's Matrix4f (yarn name): a 4x4 float matrix, row-major.
package net.minecraft;

public class class_1159 {
    final float[] m = new float[16];

    public class_1159() {
        // The identity here; Minecraft's no-argument constructor leaves every entry zero until
        // loadIdentity is called.
        m[0] = m[5] = m[10] = m[15] = 1;
    }

    public class_1159(class_1159 other) {
        System.arraycopy(other.m, 0, m, 0, 16);
    }

    /** this = this * other */
    public void method_22672(class_1159 other) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++)
                    r[i * 4 + j] += m[i * 4 + k] * other.m[k * 4 + j];
        System.arraycopy(r, 0, m, 0, 16);
    }

    static class_1159 translation(float x, float y, float z) {
        class_1159 t = new class_1159();
        t.m[3] = x;
        t.m[7] = y;
        t.m[11] = z;
        return t;
    }

    static class_1159 scaling(float x, float y, float z) {
        class_1159 t = new class_1159();
        t.m[0] = x;
        t.m[5] = y;
        t.m[10] = z;
        return t;
    }

    static class_1159 rotation(class_1158 q) {
        float x = q.x, y = q.y, z = q.z, w = q.w;
        class_1159 t = new class_1159();
        t.m[0] = 1 - 2 * (y * y + z * z); t.m[1] = 2 * (x * y - z * w);     t.m[2] = 2 * (x * z + y * w);
        t.m[4] = 2 * (x * y + z * w);     t.m[5] = 1 - 2 * (x * x + z * z); t.m[6] = 2 * (y * z - x * w);
        t.m[8] = 2 * (x * z - y * w);     t.m[9] = 2 * (y * z + x * w);     t.m[10] = 1 - 2 * (x * x + y * y);
        return t;
    }
}
