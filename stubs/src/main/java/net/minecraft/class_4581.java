// Stand-in for Minecraft's Matrix3f (yarn name): the 3x3 normal matrix, row-major.
package net.minecraft;

public class class_4581 {
    final float[] m = new float[9];

    public class_4581() {
        m[0] = m[4] = m[8] = 1;
    }

    public class_4581(class_4581 other) {
        System.arraycopy(other.m, 0, m, 0, 9);
    }

    /**
     * Takes the 4x4's upper-left 3x3; Minecraft's takes a Matrix3f.
     */
    void multiply(class_1159 other) {
        float[] r = new float[9];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                for (int k = 0; k < 3; k++)
                    r[i * 3 + j] += m[i * 3 + k] * other.m[k * 4 + j];
        System.arraycopy(r, 0, m, 0, 9);
    }
}
