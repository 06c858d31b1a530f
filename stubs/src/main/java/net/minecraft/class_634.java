// Stand-in for Minecraft's ClientPlayNetworkHandler (yarn name): the client's end of the connection.
package net.minecraft;

public class class_634 {
    private final class_2535 connection;

    public class_634(class_2535 connection) {
        this.connection = connection;
        connection.setListener(this::onPacket);
    }

    /**
     * A packet from the server: the stand-in's client reads the server's world itself, so most need nothing. As
     * vanilla, on the client's thread: the time packet sets the world's time and time of day; the game state changes
     * start or stop the rain and set the rain and thunder strength; a sound is played; the title packets go to the HUD.
     */
    protected void onPacket(class_2596<?> packet) {
        if (packet instanceof class_2767 s) class_310.method_1551().execute(() -> class_310.method_1551().method_1483().method_4873(new class_1109(s.sound, s.category, s.volume, s.pitch, s.x, s.y, s.z)));
        if (packet instanceof class_5904 || packet instanceof class_5903 || packet instanceof class_5905) class_310.method_1551().execute(() -> {
            class_329 hud = class_310.method_1551().field_1705;
            if (packet instanceof class_5904 title) hud.method_34004(title.title);
            else if (packet instanceof class_5903 subtitle) hud.method_34002(subtitle.subtitle);
            else if (packet instanceof class_5905 fade) hud.method_34001(fade.method_34194(), fade.method_34195(), fade.method_34196());
        });
        if (packet instanceof class_2761 || packet instanceof class_2668) class_310.method_1551().execute(() -> {
            class_638 world = class_310.method_1551().field_1687;
            if (world == null) return;
            if (packet instanceof class_2761 time) {
                world.method_29089(time.time);
                world.method_8435(time.timeOfDay);
            } else if (packet instanceof class_2668 change) {
                if (change.method_11491() == class_2668.field_25646 || change.method_11491() == class_2668.field_25647) {
                    world.method_8401().method_157(change.method_11491() == class_2668.field_25646);
                    world.method_8519(change.method_11491() == class_2668.field_25646 ? 0.0F : 1.0F);
                } else if (change.method_11491() == class_2668.field_25652) world.method_8519(change.method_11492());
                else if (change.method_11491() == class_2668.field_25653) world.method_8496(change.method_11492());
                else if (change.method_11491() == class_2668.field_25648) class_310.method_1551().field_1761.setGameMode(class_1934.values()[(int) change.method_11492()]);
            }
        });
    }

    public class_2535 getConnection() { return connection; }

    public void method_2883(class_2596<?> packet) { connection.sendToServer(packet); }
}
