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
    public void method_1598(long arg0, double arg1, double arg2) { }
    public void method_1606() { }
}
