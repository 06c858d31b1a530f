// Stand-in for Minecraft's Mouse (yarn name): the client's mouse; nothing moves it here.
package net.minecraft;

public class class_312 {
    private final class_310 field_1779;

    public class_312(class_310 client) {
        this.field_1779 = client;
    }

    public double field_1786;
    public double field_1794;
    public double field_1795;
    /** As vanilla: the wheel scrolls the open screen, or else the hotbar. */
    private void method_1598(long window, double horizontal, double vertical) {
        // Raw amount; vanilla scales it by the scroll sensitivity option.
        if (field_1779.field_1755 != null) field_1779.field_1755.method_25401(field_1795, field_1794, vertical);
        else if (field_1779.field_1724 != null) field_1779.field_1724.method_31548().method_7373(vertical);
    }

    /** The wheel turned by the amount, as GLFW's scroll callback reports it. */
    public void scroll(long window, double vertical) { method_1598(window, 0, vertical); }
    public void method_1606() { }
}
