package com.raldelio.quantumencapsulation;

import com.raldelio.quantumencapsulation.mixin.IEntityList;
import com.raldelio.quantumencapsulation.mixin.IServerWorld;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.FloatArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;

import java.lang.reflect.Field;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v1.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.item.v1.EquipmentSlotProvider;
import net.fabricmc.fabric.api.item.v1.FabricItemSettings;
import net.fabricmc.fabric.api.networking.v1.PacketSender;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1311;
import net.minecraft.class_1315;
import net.minecraft.class_1657;
import net.minecraft.class_1740;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1814;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2196;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2585;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.minecraft.class_3414;
import net.minecraft.class_3730;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_4048;
import net.minecraft.class_5574;
import net.minecraft.server.MinecraftServer;

public class ExampleMod implements ModInitializer {

    public static final class_1299<SoccerEntity> SOCCER;

    public static final class_2960 ANGULAR_VELOCITY_PACKET = new class_2960("minecrafifa","angularvelocity");
    public static final class_2960 KEYBINDING = new class_2960("minecrafifa","keybinding");
    public static final class_2960 HUD_PACKET = new class_2960("minecrafifa","hud");
    public static final class_2960 SOCCER_TRAJECTORY_PACKET = new class_2960("minecrafifa","trajectory");
    public static final class_2960 HIGHLIGHT_PACKET = new class_2960 ("minecrafifa","highlight");
    private static final class_2960 PLAYER_VELOCITY_PACKET = new class_2960 ("minecrafifa","playervelocity");

    public static final class_2960 PARTICLE_PACKET = new class_2960("minecrafifa","particle");
    public static Map<UUID, KickLogic> currentKickInfo = new HashMap<>();

    float groundLevel,ceilingLevel,leftLevel,rightLevel,forwardLevel,backwardLevel;
    float offset = 1.1f;
    class_243 lastPos = new class_243(0,0,0);
    boolean first = true;


    public static Map<UUID,class_243> velocityMap = new HashMap<> ();
    public static Map<UUID, Boolean> isDribblingMap = new HashMap<>();

    public static Map<UUID, KickLogic.KickType> kickTypeMap = new HashMap<>();

    public static Map<UUID,String> keyMap = new HashMap<>();

    public static Map<UUID,Long> keyCooldownMap = new HashMap<>();


    public static class_2960 bounce1ID = new class_2960("minecrafifa:bounce1");
    public static class_3414 BOUNCE_1 = new class_3414(bounce1ID);

    public static class_2960 bounce2ID = new class_2960("minecrafifa:bounce2");
    public static class_3414 BOUNCE_2 = new class_3414(bounce2ID);

    public static class_2960 bounce3ID = new class_2960("minecrafifa:bounce3");
    public static class_3414 BOUNCE_3 = new class_3414(bounce3ID);

    public static class_2960 dribble1ID = new class_2960("minecrafifa:dribble1");
    public static class_3414 DRIBBLE_1 = new class_3414(dribble1ID);

    public static class_2960 dribble2ID = new class_2960("minecrafifa:dribble2");
    public static class_3414 DRIBBLE_2 = new class_3414(dribble2ID);

    public static class_2960 dribble3ID = new class_2960("minecrafifa:dribble3");
    public static class_3414 DRIBBLE_3 = new class_3414(dribble3ID);

    public static class_2960 post1ID = new class_2960("minecrafifa:post1");
    public static class_3414 POST_1 = new class_3414(post1ID);

    public static class_2960 post2ID = new class_2960("minecrafifa:post2");
    public static class_3414 POST_2 = new class_3414(post2ID);

    public static class_2960 post3ID = new class_2960("minecrafifa:post3");
    public static class_3414 POST_3 = new class_3414(post3ID);

    public static class_2960 curledID = new class_2960("minecrafifa:curled");
    public static class_3414 CURLED = new class_3414(curledID);

    public static class_2960 directID = new class_2960("minecrafifa:direct");
    public static class_3414 DIRECT = new class_3414(directID);

    public static class_2960 longball_dipballID = new class_2960("minecrafifa:longball_dipball");
    public static class_3414 LONGBALL_DIPBALL = new class_3414(longball_dipballID);

    public static final class_1792 SOCCER_SHOES = new SoccerShoesItem(class_1740.field_7897, class_1304.field_6166, new FabricItemSettings().group(class_1761.field_7916).maxCount(1).equipmentSlot(new EquipmentSlotProvider() {
        @Override
        public class_1304 getPreferredEquipmentSlot(class_1799 stack) {
            return class_1304.field_6166;
        }
    }).rarity(class_1814.field_8903));

    public static final class_1792 SOCCER_BAG = new SoccerBagItem(new FabricItemSettings().group(class_1761.field_7932).maxCount(1).rarity(class_1814.field_8903));
    public static final class_1792 SOCCER_BAG_UNFILLED = new SoccerBagItemUnfilled(new FabricItemSettings().group(class_1761.field_7932).maxCount(1).rarity(class_1814.field_8903));

    public final static HashMap<UUID,Boolean> isShootingMap = new HashMap<>();

    public static boolean isShooting(class_1297 player) {
        return isShootingMap.getOrDefault(player.method_5667(), false);
    }

    public static boolean isDribbling(class_1297 player) {
        return isDribblingMap.getOrDefault(player.method_5667(), false) && !isShooting(player);
    }

    public static KickLogic.KickType getKickType(class_1297 player) {
        return kickTypeMap.getOrDefault(player.method_5667(), KickLogic.KickType.DRIBBLE);
    }

    public static String getKey(class_1297 player) {
        return keyMap.getOrDefault(player.method_5667(), "null");
    }


    public static class_243 calcVelocity (class_1297 soccerEntity, float dt) {
        class_243 vel = class_243.field_1353;
        try {
            vel = velocityMap.getOrDefault(soccerEntity.method_5667(),class_243.field_1353);
        }catch (ConcurrentModificationException e) {
            vel = velocityMap.getOrDefault(soccerEntity.method_5667(),class_243.field_1353);
        }


        return vel;
    }


    private String getCollision (class_1297 soccerEntity) {
        return "";
    }


    Fifa22Players database;


    @Override
    public void onInitialize() {

        class_2378.method_10230(class_2378.field_11156, this.curledID, this.CURLED);
        class_2378.method_10230(class_2378.field_11156, this.directID, this.DIRECT);
        class_2378.method_10230(class_2378.field_11156, this.longball_dipballID, this.LONGBALL_DIPBALL);


        class_2378.method_10230(class_2378.field_11156, this.post1ID, this.POST_1);
        class_2378.method_10230(class_2378.field_11156, this.post2ID, this.POST_2);
        class_2378.method_10230(class_2378.field_11156, this.post3ID, this.POST_3);

        class_2378.method_10230(class_2378.field_11156, this.dribble1ID, this.DRIBBLE_1);
        class_2378.method_10230(class_2378.field_11156, this.dribble2ID, this.DRIBBLE_2);
        class_2378.method_10230(class_2378.field_11156, this.dribble3ID, this.DRIBBLE_3);

        class_2378.method_10230(class_2378.field_11156, this.bounce1ID, this.BOUNCE_1);
        class_2378.method_10230(class_2378.field_11156, this.bounce2ID, this.BOUNCE_2);
        class_2378.method_10230(class_2378.field_11156, this.bounce3ID, this.BOUNCE_3);

        class_2378.method_10230(class_2378.field_11142, new class_2960("minecrafifa","soccer_shoes"), SOCCER_SHOES);
        class_2378.method_10230(class_2378.field_11142, new class_2960("minecrafifa", "soccer_ball_bag"), SOCCER_BAG);
        class_2378.method_10230(class_2378.field_11142, new class_2960("minecrafifa", "unfilled_soccer_ball_bag"), SOCCER_BAG_UNFILLED);
        database = new Fifa22Players("players_22.csv");

        ServerLifecycleEvents.SERVER_STARTED.register(new ServerLifecycleEvents.ServerStarted() {
            @Override
            public void onServerStarted(MinecraftServer server) {
                // The thread is created but never started
                new Thread(() -> {
                    while (true) {
                        try {
                            Thread.sleep(50);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        if (server.method_3760().method_14571().size() > 0) {
                            class_3222 player = server.method_3760().method_14571().get(0);

                            player.method_7353(new class_2585(""+getCollision(player)), true);
                        }
                    }
                });
            }
        });

        ServerPlayNetworking.registerGlobalReceiver(KEYBINDING, new ServerPlayNetworking.PlayChannelHandler() {
            @Override
            public void receive(MinecraftServer server, class_3222 player, class_3244 handler, class_2540 buf, PacketSender responseSender) {
                String id = buf.method_19772();
                boolean wasPressed = buf.readBoolean();

                if(id.equals("siderollleft") || id.equals("siderollright") || id.equals("dragback") || id.equals("knuckleball")) {
                    if (wasPressed)  {
                        if(id.equals("siderollleft")) {
                            keyMap.put(player.method_5667(), "Z");
                            if (player.method_6047().method_31574(class_1802.field_8745)) {
                                System.out.println("Goalkeeping event fired!");
                                class_3218 world = (class_3218) player.method_5770();

                                class_5574 entityList = ((IServerWorld) world).getEntityList();
                                Int2ObjectMap<class_1297> entities = ((IEntityList) entityList).getEntities();

                                // Find the nearest soccer ball within 3 blocks
                                Iterator iterator = entities.values().iterator();
                                double minDistance = 3;
                                SoccerEntity selectedEntity = null;
                                while (iterator.hasNext()) {
                                    class_1297 entity = (class_1297) iterator.next();
                                    if (entity.method_31481()) continue;

                                    if (entity instanceof SoccerEntity) {
                                        double distance = player.method_19538().method_1022(entity.method_19538());
                                        if (distance < minDistance) {
                                            minDistance = distance;
                                            selectedEntity = (SoccerEntity) entity;
                                        }
                                    }
                                }
                                if (selectedEntity != null) {
                                    class_243 soccerPos = selectedEntity.method_19538();
                                    class_243 playerPos = player.method_19538();
                                    soccerPos.method_1020(playerPos).method_1029();
                                    soccerPos.method_1020(playerPos).method_1033();

                                    if (keyCooldownMap.getOrDefault(player.method_5667(), null) == null) {
                                        keyCooldownMap.put(player.method_5667(), System.currentTimeMillis());
                                        SoccerEntity entity = selectedEntity;
                                    } else {
                                        if (System.currentTimeMillis() - keyCooldownMap.get(player.method_5667()) > 3000) {
                                            System.out.println("err in cooldown");
                                            keyCooldownMap.remove(player.method_5667());
                                        }
                                    }

                                } else {
                                    System.out.println("null!");
                                }
                            }

                        }
                        else if(id.equals("siderollright")) {
                            keyMap.put(player.method_5667(), "X");
                        }

                        else if(id.equals("dragback")) {
                            keyMap.put(player.method_5667(), "C");
                        }
                        else {
                            keyMap.put(player.method_5667(), "R");
                        }

                    } else {
                        keyMap.remove(player.method_5667());
                    }
                }

            }
        });

        FabricDefaultAttributeRegistry.register (SOCCER, SoccerEntity.method_26828());

        CommandRegistrationCallback.EVENT.register((dispatcher, dedicated) -> {
            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("setPlayerStats")
                            .then(class_2170.method_9244("name", class_2196.method_9340())
                                .executes(context -> {
                                    String name = class_2196.method_9339(context, "name").method_10851();
                                    List<SoccerInteractionManager.Stats> candidates = database.getStats(name);
                                    class_1657 player = context.getSource().method_9207();
                                    if (candidates.size() > 1) {
                                        player.method_7353(new class_2585("More than 1 result found! Please type the exact name of the player\n by searching for the exact name with command /searchPlayer <playerName>" ), false);
                                        return -1;
                                    }
                                    if (candidates.size() == 0) {
                                        player.method_7353(new class_2585("No such player found!" ), false);
                                        return -1;
                                    }
                                    for (SoccerInteractionManager.Stats stat : candidates) {
                                        SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_9207());
                                        manager.stats = stat;
                                        player.method_7353(new class_2585("player's stats set equal to " + stat.playerName + "'s stats." ), false);
                                    }
                                    return 1;
                                })
                            )


            );
            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("searchPlayer")
                            .then(class_2170.method_9244("name", class_2196.method_9340())
                                    .executes(context -> {

                                        try {
                                            String name = class_2196.method_9339(context, "name").method_10851();
                                            List<SoccerInteractionManager.Stats> candidates = database.getStats(name);
                                            class_1657 player = context.getSource().method_9207();
                                            for (SoccerInteractionManager.Stats stat: candidates) {
                                                player.method_7353(new class_2585(stat.playerName + "- OVERALL " + stat.overall), false);
                                            }
                                            player.method_7353(new class_2585(candidates.size() + " result(s) found."), false);
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return 1;
                                    }))
            );
            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("printStats")
                            .executes(context -> {

                                SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_9207());
                                SoccerInteractionManager.Stats stat = manager.stats;

                                Field[] fields = SoccerInteractionManager.Stats.class.getDeclaredFields();

                                context.getSource().method_9226(new class_2585("------------"), false);
                                for (Field field: fields) {
                                    try {
                                        if (!field.getName().contains("this") &&
                                        !field.getName().contains("staminaTicks") &&
                                                !field.getName().contains("Factor") ){
                                            context.getSource().method_9226(new class_2585(field.getName() + " : " + field.get(stat) ), false);
                                        }
                                    } catch (IllegalAccessException e) {
                                        e.printStackTrace();
                                    }
                                }
                                context.getSource().method_9226(new class_2585("------------"), false);

                                return 1;
                            }));
            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("setStat")
                            .then(class_2170.method_9244("value", FloatArgumentType.floatArg())
                                    .then(class_2170.method_9244("fieldName", class_2196.method_9340())
                                    .executes(context -> {

                                        try {
                                            String message = class_2196.method_9339(context, "fieldName").method_10851();
                                            float value = FloatArgumentType.getFloat(context, "value");

                                            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_9207());
                                            SoccerInteractionManager.Stats stat = manager.stats;

                                            Field field = SoccerInteractionManager.Stats.class.getDeclaredField(message);
                                            field.setFloat(stat, value);
                                            manager.refresh();
                                            context.getSource().method_9226(new class_2585(message + " data set: " + value), false);
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return 1;
                                    })))
            );

            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("resetStamina")
                            .then(class_2170.method_9244("data", FloatArgumentType.floatArg())
                                    .executes(context -> {

                                        try {
                                            float value = FloatArgumentType.getFloat(context, "data");

                                            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_9207());

                                            manager.resetStamina();

                                            manager.refresh();
                                            context.getSource().method_9226(new class_2585( "data set: " + value), false);
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return 1;
                                    }))
            );

            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("setStatsSingle")
                            .then(class_2170.method_9244("data", FloatArgumentType.floatArg())
                                    .executes(context -> {

                                        try {
                                            float value = FloatArgumentType.getFloat(context, "data");

                                            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_9207());

                                            manager.stats.interceptions = value;
                                            manager.refresh();
                                            context.getSource().method_9226(new class_2585( "data set: " + value), false);
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return 1;
                                    }))
            );

            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("setHeader")
                            .then(class_2170.method_9244("data", FloatArgumentType.floatArg())
                                    .executes(context -> {

                                        try {
                                            float value = FloatArgumentType.getFloat(context, "data");

                                            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_9207());

                                            manager.stats.header = value;
                                            manager.refresh();
                                            context.getSource().method_9226(new class_2585( "data set: " + value), false);
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return 1;
                                    }))
            );

            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("setInterception")
                            .then(class_2170.method_9244("data", FloatArgumentType.floatArg())
                                    .executes(context -> {

                                        try {
                                            float value = FloatArgumentType.getFloat(context, "data");

                                            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_9207());

                                            manager.stats.interceptions = value;
                                            manager.refresh();
                                            context.getSource().method_9226(new class_2585( "data set: " + value), false);
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return 1;
                                    }))
            );

            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("setVolley")
                            .then(class_2170.method_9244("data", FloatArgumentType.floatArg())
                                    .executes(context -> {

                                        try {
                                            float value = FloatArgumentType.getFloat(context, "data");

                                            SoccerInteractionManager manager = SoccerInteractionManager.createOrGetManager(context.getSource().method_9207());

                                            manager.stats.volley = value;
                                            manager.refresh();
                                            context.getSource().method_9226(new class_2585( "data set: " + value), false);
                                        }catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        return 1;
                                    }))
            );

            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("setAngularVelocity")
                            .then(class_2170.method_9244("entity", class_2186.method_9309())
                                    .then(class_2170.method_9244("x", DoubleArgumentType.doubleArg())
                                            .then(class_2170.method_9244("y", DoubleArgumentType.doubleArg())
                                                    .then(class_2170.method_9244("z", DoubleArgumentType.doubleArg())
                                                            .executes(context -> {
                                                                class_1297 entity = class_2186.method_9313(context, "entity");
                                                                float x = (float) DoubleArgumentType.getDouble(context, "x");
                                                                float y = (float) DoubleArgumentType.getDouble(context, "y");
                                                                float z = (float) DoubleArgumentType.getDouble(context, "z");
                                                                if (entity instanceof SoccerEntity) {
                                                                    ((SoccerEntity) entity).setAngularVelocity(x, y, z);
                                                                    context.getSource().method_9226(new class_2585("the entity's angular velocity set : " + x + " ," + y + " ," + z), false);
                                                                }

                                                                return 1;
                                                            })))))
            );

            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("kick")
                            .then(class_2170.method_9244("entity", class_2186.method_9309())
                                    .then(class_2170.method_9244("velocityX", DoubleArgumentType.doubleArg())
                                            .then(class_2170.method_9244("velocityY", DoubleArgumentType.doubleArg())
                                                    .then(class_2170.method_9244("velocityZ", DoubleArgumentType.doubleArg())
                                                            .then(class_2170.method_9244("omegaX", DoubleArgumentType.doubleArg())
                                                                    .then(class_2170.method_9244("omegaY", DoubleArgumentType.doubleArg())
                                                                            .then(class_2170.method_9244("omegaZ", DoubleArgumentType.doubleArg())
                                                            .executes(context -> {

                                                                class_243 velocity = new class_243(DoubleArgumentType.getDouble(context, "velocityX"), DoubleArgumentType.getDouble(context, "velocityY"),DoubleArgumentType.getDouble(context, "velocityZ"));
                                                                class_243 omega = new class_243(DoubleArgumentType.getDouble(context, "omegaX"), DoubleArgumentType.getDouble(context, "omegaY"),DoubleArgumentType.getDouble(context, "omegaZ"));

                                                                class_1297 entity = class_2186.method_9313(context, "entity");
                                                                if (entity instanceof SoccerEntity) {
                                                                    ((SoccerEntity) entity).logic.impactForced(velocity,omega);
                                                                    context.getSource().method_9226(new class_2585("entity kicked with params: " + velocity + "," + omega), false);
                                                                }

                                                                return 1;
                                                            }))))))))
            );
            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("launchTowards")
                            .then(class_2170.method_9244("entity", class_2186.method_9309())
                                    .then(class_2170.method_9244("power", DoubleArgumentType.doubleArg())
                                        .then(class_2170.method_9244("summonPos", class_2262.method_9698())
                            .executes(context -> {
                                class_1297 targetEntity = class_2186.method_9313(context, "entity");
                                double power = DoubleArgumentType.getDouble(context, "power");
                                class_2338 summonPos = class_2262.method_9697(context, "summonPos");

                                targetEntity.method_5770().method_8503().method_20493(() -> {
                                    try {
                                        class_243 spawnPos = new class_243(summonPos.method_10263(), summonPos.method_10264(), summonPos.method_10260());
                                        class_2960 entityID = new class_2960("minecrafifa", "soccer_ball");
                                        class_2487 nbt = new class_2487();
                                        nbt.method_10582("id", entityID.toString());
                                        class_3218 serverWorld = (class_3218) targetEntity.method_5770();

                                        class_1297 entity = class_1299.method_17842(nbt, serverWorld, (entity1) -> {
                                            entity1.method_5808(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350, entity1.method_36454(), entity1.method_36455());
                                            return entity1;
                                        });

                                        if (entity != null && entity instanceof class_1308) {
                                            ((class_1308) entity).method_5943(serverWorld, serverWorld.method_8404(entity.method_24515()), class_3730.field_16465, (class_1315) null, (class_2487) null);
                                            if (!serverWorld.method_30736(entity)) {
                                                return;
                                            }
                                        }
                                        SoccerEntity soccerEntity = (SoccerEntity) entity;

                                        class_243 kickDirection = targetEntity.method_19538();
                                        class_243 playerVelocity = calcVelocity(targetEntity, 0.5f);
                                        KickLogic.KickType kickType = KickLogic.KickType.INSIDE;
                                        class_3965 res = soccerEntity.method_5770().method_17742(new class_3959(soccerEntity.method_19538(), soccerEntity.method_19538().method_1031(0, -10, 0), class_3959.class_3960.field_17558, class_3959.class_242.field_1348, soccerEntity));

                                        float f = (float) res.method_17777().method_10264() + 1;

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                });

                                return 1;
                            })
                        ))));

            dispatcher.register(
                    (LiteralArgumentBuilder) (Object) class_2170.method_9247("project")
                            .then(class_2170.method_9244("entity", class_2186.method_9309())
                                    .then(class_2170.method_9244("forceX", DoubleArgumentType.doubleArg())
                                            .then(class_2170.method_9244("forceY", DoubleArgumentType.doubleArg())
                                                    .then(class_2170.method_9244("forceZ", DoubleArgumentType.doubleArg())
                                                            .then(class_2170.method_9244("torqueX", DoubleArgumentType.doubleArg())
                                                                    .then(class_2170.method_9244("torqueY", DoubleArgumentType.doubleArg())
                                                                            .then(class_2170.method_9244("torqueZ", DoubleArgumentType.doubleArg())
                                                                                    .then(class_2170.method_9244("maxTicks", LongArgumentType.longArg())
                                                                    .executes(context -> {

                                                                        class_243 force = new class_243(DoubleArgumentType.getDouble(context, "forceX"), DoubleArgumentType.getDouble(context, "forceY"),DoubleArgumentType.getDouble(context, "forceZ"));
                                                                        class_243 torque = new class_243(DoubleArgumentType.getDouble(context, "torqueX"), DoubleArgumentType.getDouble(context, "torqueY"),DoubleArgumentType.getDouble(context, "torqueZ"));

                                                                        long maxTicks = (long) LongArgumentType.getLong(context, "maxTicks");

                                                                        class_1297 entity = class_2186.method_9313(context, "entity");
                                                                        if (entity instanceof SoccerEntity) {

                                                                            List<class_243> poslist = ((SoccerEntity) entity).logic.projectFuturePosition(force,torque,maxTicks,0.9f,4.0f);

                                                                            class_243 pos = poslist.get(poslist.size()-1);
                                                                            context.getSource().method_9226(new class_2585("entity projected with params: " + force + "," + torque), false);
                                                                            context.getSource().method_9226(new class_2585("projected position:" + pos), false);
                                                                        }

                                                                        return 1;
                                                                    })))))))))
            );

        } );

    }


    static {
        SOCCER = class_2378.method_10230(class_2378.field_11145, new class_2960("minecrafifa", "soccer_ball"),
                FabricEntityTypeBuilder.create(class_1311.field_17715, SoccerEntity::new).dimensions(class_4048.method_18385(0.75F, 0.75F)).build());
    }

}
