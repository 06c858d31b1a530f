package com.raldelio.quantumencapsulation;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.minecraft.class_1297;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_634;
import org.lwjgl.glfw.GLFW;

public class ExampleModClient implements ClientModInitializer {

    public static class_243 highlightPos;
    private static class_304 longBallKey;
    private static class_304 insideBallKey;
    private static class_304 outsideBallKey;
    private static class_304 dipBallKey;
    private static class_304 knuckleBallKey;
    private static class_304 controlBallKey;
    private static class_304 sideRollLeftKey;
    private static class_304 sideRollRightKey;
    private static class_304 dragBackKey;
    /**
     * Key states from the previous tick, used to send only on a change rather than on every tick
     * the key is held.
     */
    private static boolean lastZPressed;
    private static boolean lastXPressed;
    private static boolean lastCPressed;
    private static boolean lastRPressed;
    /**
     * The first tick only records the current states, so keys already held at startup send
     * nothing.
     */
    private static boolean first = true;
    public static double force = 1.0;
    public static double spin = 1.0;
    public static String kickTypeString = "KickType=N/A(Right-Click a block to display HUD)";

    public static class_2960 kickTypeTexture = new class_2960("minecrafifa", "textures/item/dribble.png");


    public static List<class_243> trajectoryPath = new ArrayList<>();
    public static class_243 highlightColor;
    @Override
    public void onInitializeClient() {

        ColorProviderRegistry.ITEM.register((stack, tintIndex) -> ((SoccerShoesItem)stack.method_7909()).method_7800(stack), ExampleMod.SOCCER_SHOES);
        ColorProviderRegistry.ITEM.register((stack, tintIndex) -> {
            return 0x7d7d7d;
        }, ExampleMod.SOCCER_BAG, ExampleMod.SOCCER_BAG_UNFILLED);

        // The translation keys do not match the fields they fill (Z is registered as knuckleball
        // but sent as siderollleft). The server sees only the strings sent below.
        sideRollLeftKey = KeyBindingHelper.registerKeyBinding(new class_304("key.soccer.knuckleball", class_3675.class_307.field_1668, GLFW.GLFW_KEY_Z, "category.soccer.kicks"));
        sideRollRightKey = KeyBindingHelper.registerKeyBinding(new class_304("key.soccer.dipball", class_3675.class_307.field_1668, GLFW.GLFW_KEY_X, "category.soccer.kicks"));
        dragBackKey = KeyBindingHelper.registerKeyBinding(new class_304("key.soccer.longball", class_3675.class_307.field_1668, GLFW.GLFW_KEY_C, "category.soccer.kicks"));
        knuckleBallKey = KeyBindingHelper.registerKeyBinding(new class_304("key.soccer.tackle", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, "category.soccer.kicks"));

        // Send at most one key state change per tick to the server
        ClientTickEvents.END_CLIENT_TICK.register((client) -> {
            class_2540 buf = PacketByteBufs.create();
            if(first) {
                lastZPressed = sideRollLeftKey.method_1434();
                lastXPressed = sideRollRightKey.method_1434();
                lastCPressed = dragBackKey.method_1434();
                lastRPressed = knuckleBallKey.method_1434();
                first = false;
            }
            // With an else-if chain, a change on a later key in the same tick as an earlier one is
            // not sent, yet its last state is still updated below. That change is lost until the
            // key changes again.
            if (sideRollLeftKey.method_1434() != lastZPressed) {
                // Packet layout is a string naming the key followed by its new pressed state. The
                // receiving side must read the fields in this order.
                buf.method_10814("siderollleft");
                buf.writeBoolean(sideRollLeftKey.method_1434());
                ClientPlayNetworking.send(ExampleMod.KEYBINDING, buf);
            } else if (sideRollRightKey.method_1434() != lastXPressed) {
                buf.method_10814("siderollright");
                buf.writeBoolean(sideRollRightKey.method_1434());
                ClientPlayNetworking.send(ExampleMod.KEYBINDING, buf);
            } else if (dragBackKey.method_1434() != lastCPressed) {
                buf.method_10814("dragback");
                buf.writeBoolean(dragBackKey.method_1434());
                ClientPlayNetworking.send(ExampleMod.KEYBINDING, buf);
            } else if (knuckleBallKey.method_1434() != lastRPressed) {
                buf.method_10814("knuckleball");
                buf.writeBoolean(knuckleBallKey.method_1434());
                ClientPlayNetworking.send(ExampleMod.KEYBINDING, buf);
            }
            lastZPressed = sideRollLeftKey.method_1434();
            lastXPressed = sideRollRightKey.method_1434();
            lastCPressed = dragBackKey.method_1434();
            lastRPressed = knuckleBallKey.method_1434();
        });


        EntityRendererRegistry.register(ExampleMod.SOCCER, (ctx) -> new SoccerEntityRenderer(ctx));

        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.ANGULAR_VELOCITY_PACKET,
                new ClientPlayNetworking.PlayChannelHandler() {
                    @Override
                    public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
                        // Field order must match the sender: three floats for angular velocity,
                        // then the entity id.
                        float x = buf.readFloat();
                        float y = buf.readFloat();
                        float z = buf.readFloat();
                        int id = buf.readInt();
                        // A packet can arrive while no world is loaded, so the entity lookup is
                        // skipped then.
                        if(client.field_1687!=null) {
                            class_1297 entity = client.field_1687.method_8469(id);
                            // Ids that are missing or belong to a non-soccer entity are ignored.
                            if(entity instanceof SoccerEntity soccerEntity) {
                                soccerEntity.setAngularVelocity(x, y, z);
                            }
                        }
                    }
                });

        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.HUD_PACKET,
                new ClientPlayNetworking.PlayChannelHandler() {
                    @Override
                    public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
                        // Both doubles are read before the string and the identifier, the same
                        // order the server writes them.
                        force = buf.readDouble();
                        spin = buf.readDouble();
                        kickTypeString = buf.method_19772();
                        kickTypeTexture = buf.method_10810();
                    }
                });

        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.SOCCER_TRAJECTORY_PACKET,
                new ClientPlayNetworking.PlayChannelHandler() {
                    @Override
                    public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
                        List<class_243> poslist = new ArrayList<>();
                        // A size prefix comes before size triples of doubles. The whole list is
                        // swapped in at once, so readers never see a half-filled path.
                        int size = buf.readInt();
                        for(int i = 0; i < size; i++) {
                            class_243 pos = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
                            poslist.add(pos);
                        }
                        trajectoryPath = poslist;
                    }
                });

        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.HIGHLIGHT_PACKET,
                new ClientPlayNetworking.PlayChannelHandler() {
                    @Override
                    public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
                        // Six doubles in a row: position first, then color, each as x, y, z.
                        highlightPos = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
                        highlightColor = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
                    }
                });

        ClientPlayNetworking.registerGlobalReceiver(ExampleMod.PARTICLE_PACKET,
                new ClientPlayNetworking.PlayChannelHandler() {
                    @Override
                    public void receive(class_310 client, class_634 handler, class_2540 buf, PacketSender responseSender) {
                        // Unlike the angular velocity handler, there is no null check on the world
                        // here.
                        class_2338 pos = new class_2338(buf.readInt(), buf.readInt(), buf.readInt());
                        client.field_1687.method_31595(pos, class_2246.field_10566.method_9564());
                    }
                });
    }
}
