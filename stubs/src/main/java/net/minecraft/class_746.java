// Stand-in for Minecraft's ClientPlayerEntity (yarn name): the player as the client sees it.
package net.minecraft;

public class class_746 extends class_1657 {
    protected final class_310 field_3937;

    public class_746(class_310 client, class_638 world) {
        super(world);
        this.field_3937 = client;
    }

    public void method_7303(class_2633 arg0) { }
    public void method_5773() { super.method_5773(); }

    /** As vanilla, the hand swings; the stand-in draws no arm, the host prints it. */
    @Override
    public void method_6104(class_1268 hand) {
        super.method_6104(hand);
        field_3937.onSwing(hand);
    }

    /** A chat or action-bar line shown to the player; the host prints it. */
    @Override
    public void method_7353(class_2561 message, boolean actionBar) {
        class_310.method_1551().onMessage(message, actionBar);
    }
}
