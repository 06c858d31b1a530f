// Stand-in for Minecraft's MatrixStack (yarn name): a stack of model and normal matrices.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Deque;

public class class_4587 {
    private final Deque<class_4665> stack = new ArrayDeque<>();

    public class_4587() {
        stack.push(new class_4665(new class_1159(), new class_4581()));
    }

    public void method_22903() {
        class_4665 top = stack.peek();
        stack.push(new class_4665(new class_1159(top.model), new class_4581(top.normal)));
    }

    public void method_22909() {
        stack.pop();
    }

    public class_4665 method_23760() {
        return stack.peek();
    }

    public void method_22904(double x, double y, double z) {
        stack.peek().model.method_22672(class_1159.translation((float) x, (float) y, (float) z));
    }

    /**
     * Only the model matrix is scaled; Minecraft also adjusts the normal matrix.
     */
    public void method_22905(float x, float y, float z) {
        stack.peek().model.method_22672(class_1159.scaling(x, y, z));
    }

    public void method_22907(class_1158 quaternion) {
        class_1159 rotation = class_1159.rotation(quaternion);
        stack.peek().model.method_22672(rotation);
        stack.peek().normal.multiply(rotation);
    }

    public static final class class_4665 {
        final class_1159 model;
        final class_4581 normal;

        class_4665(class_1159 model, class_4581 normal) {
            this.model = model;
            this.normal = normal;
        }

        public class_1159 method_23761() { return model; }
        public class_4581 method_23762() { return normal; }
    }

    /**
     * Empty here; Minecraft multiplies the top model matrix by the argument.
     */
    public void method_34425(class_1159 arg0) { }
}
