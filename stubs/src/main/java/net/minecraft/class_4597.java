// Stand-in for Minecraft's VertexConsumerProvider (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public interface class_4597 {

    public static class class_4598 implements class_4597 {
    }
}
