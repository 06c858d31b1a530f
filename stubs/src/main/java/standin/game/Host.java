// The stand-in host (it plays the Minecraft game): one process with an integrated server (a flat
// world and one op player) and that player's client, ticking in real time, driven by words read
// from standard input. It prints chat and action-bar lines, sounds and what a player looks at.
// The client runs as the game runs it, on the render thread: MinecraftClient.run draws frames, and
// each frame ticks the client as often as is due.
package standin.game;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v1.ClientCommandManager;
import net.fabricmc.api.DedicatedServerModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.ColorProviderRegistry;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1113;
import net.minecraft.class_1132;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1291;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1313;
import net.minecraft.class_1661;
import net.minecraft.class_1738;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1934;
import net.minecraft.class_1972;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2262;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2378;
import net.minecraft.class_2394;
import net.minecraft.class_243;
import net.minecraft.class_2535;
import net.minecraft.class_2561;
import net.minecraft.class_2596;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_2975;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3225;
import net.minecraft.class_326;
import net.minecraft.class_3414;
import net.minecraft.class_342;
import net.minecraft.class_364;
import net.minecraft.class_3965;
import net.minecraft.class_4185;
import net.minecraft.class_481;
import net.minecraft.class_425;
import net.minecraft.class_437;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_5458;
import net.minecraft.class_5676;
import net.minecraft.class_5903;
import net.minecraft.class_5904;
import net.minecraft.class_5905;
import net.minecraft.class_634;
import net.minecraft.class_636;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.server.MinecraftServer;

public final class Host {
    private static final int FLOOR_Y = 3;
    private final PrintStream out;
    private class_1132 server;
    private class_3222 player;
    private volatile class_310 client;
    private volatile boolean running = true;

    private Host(PrintStream out) {
        this.out = out;
    }

    public static void run(InputStream in, PrintStream out, List<String> main, List<String> clientEntrypoints, List<String> serverEntrypoints) throws Exception {
        new Host(out).start(in, main, clientEntrypoints, serverEntrypoints);
    }

    private void start(InputStream in, List<String> main, List<String> clientEntrypoints, List<String> serverEntrypoints) throws Exception {
        // As the game's bootstrap does, the vanilla blocks and items are registered first.
        print("Registered " + class_2246.field_10124 + " and the other vanilla blocks, " + class_1802.field_8162 + " and the other items, " + class_1294.field_5909 + " and the other effects.");
        ClassLoader loader = Host.class.getClassLoader();
        for (String name : main) ((ModInitializer) loader.loadClass(name).getConstructor().newInstance()).onInitialize();
        for (String name : clientEntrypoints) ((ClientModInitializer) loader.loadClass(name).getConstructor().newInstance()).onInitializeClient();
        for (String name : serverEntrypoints) ((DedicatedServerModInitializer) loader.loadClass(name).getConstructor().newInstance()).onInitializeServer();

        server = new class_1132() {
            private String actionBar;

            /** Chat lines as they come; the action bar when its text changes. */
            @Override
            public void onMessage(class_3222 player, class_2561 message, boolean actionBar) {
                if (!actionBar) print("[chat] " + message.getString());
                else if (!message.getString().equals(this.actionBar)) print("[actionbar] " + (this.actionBar = message.getString()));
            }

            @Override
            public void onSound(class_2338 pos, class_3414 sound, float volume, float pitch) {
                print("[sound] " + sound + " at " + pos.method_10263() + " " + pos.method_10264() + " " + pos.method_10260()
                        + " volume " + volume + " pitch " + pitch);
            }
        };
        class_3218 world = server.method_30002();
        world.floorY = FLOOR_Y;
        player = new class_3222(server, world, "Player");
        player.method_5808(0.5, FLOOR_Y + 1, 0.5, 0, 0);
        // The client's end of the connection ticks in each client tick (from the interaction manager's tick):
        // what the server's entity tracking sent arrives, so the client's world mirrors the server's entities.
        class_2535 connection = new class_2535() {
            @Override
            public void method_10754() { syncClientWorld(); }
        };

        registerVanillaCommands();

        // The client is made on the render thread, where its window's GL context is current, and runs there until
        // quit. As at a game's start, it first draws the loading splash until the resources are ready.
        CountDownLatch clientMade = new CountDownLatch(1);
        Thread clientThread = new Thread(() -> {
            client = new class_310() {
                /** The client's own chat lines (its commands' answers). */
                @Override
                public void onMessage(class_2561 message, boolean actionBar) {
                    print((actionBar ? "[actionbar] " : "[chat] ") + message.getString());
                }

                @Override
                public void onSound(class_1113 sound) {
                    print("[client sound] " + sound.method_4775() + " at " + sound.method_4784() + " " + sound.method_4779() + " " + sound.method_4778());
                }

                @Override
                public void onParticle(class_2394 effect, double x, double y, double z) {
                    print("[client particle] " + class_2378.field_11141.method_10221(effect.method_10295()) + " at " + x + " " + y + " " + z);
                }

                @Override
                public void onSwing(class_1268 hand) {
                    print("[client swing] " + (hand == class_1268.field_5808 ? "main hand" : "off hand"));
                }

                @Override
                public void onPlay(String played) {
                    print("[client plays] " + played);
                }
            };
            client.field_1766 = server;
            client.method_18502(new class_425(client, () -> true, error -> { }, false));
            clientMade.countDown();
            String lastError = null;
            while (running) {
                try {
                    client.method_1514();
                } catch (RuntimeException | LinkageError e) {
                    // A frame that fails is reported once, not again at each frame that fails the same way.
                    if (!e.toString().equals(lastError)) print("[error] client: " + (lastError = e.toString()));
                }
            }
        }, "Render thread");
        clientThread.setDaemon(true);
        clientThread.start();
        clientMade.await();
        while (client.method_18506() != null) Thread.sleep(10);

        // Then the world is played: the server thread runs runServer, which fires the started event before its
        // first tick; as the game's client does, the host waits for the integrated server to have started.
        server.start();
        while (server.isLoading()) Thread.sleep(10);
        // The client joins the world (the flat floor), and the player connects on the server thread.
        onClient(() -> {
            client.method_1481(new class_638());
            client.field_1687.floorY = FLOOR_Y;
            ClientPlayNetworking.handler = new class_634(connection);
            client.field_1761 = new class_636(client, ClientPlayNetworking.handler);
            client.field_1724 = new class_746(client, client.field_1687);
            client.field_1724.method_5826(player.method_5667());
            client.field_1687.method_2942(player.method_5628(), client.field_1724);
            ClientPlayNetworking.toServer = (channel, buf) -> ServerPlayNetworking.receive(player, channel, buf);
        });
        server.method_20493(() -> server.method_3760().method_14570(connection, player));
        // As the game's client gets the terrain with the join, before the world shows: the client's world mirrors the server's.
        onClient(this::syncClientWorld);
        if (!client.method_22683().hasContext()) print("No display for a GL context: frames draw the HUD but not the world (run under xvfb-run for both).");

        print("Ready: a flat world with the player at 0.5 " + (FLOOR_Y + 1) + " 0.5. Type help for the words.");
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        String line;
        while (running && (line = reader.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty()) continue;
            try {
                handle(line);
            } catch (Exception e) {
                print("[error] " + e);
            }
        }
        running = false;
        // As the game quits: the client stops after its frame, then the server.
        client.method_1592();
        clientThread.join(5000);
        // As at a server's shutdown: the player is disconnected, then the server stops.
        server.method_20493(() -> server.method_3760().method_14611(player));
        server.stop();
    }

    synchronized void print(String line) {
        out.println(line);
        out.flush();
    }

    /** Mirrors the server's entities and blocks into the client world, as entity tracking and block updates do. */
    private void syncClientWorld() {
        Map<Integer, class_1297> snapshot = new HashMap<>();
        Map<class_2338, class_2680> blocks = new HashMap<>();
        List<class_2596<?>> updates = new java.util.ArrayList<>();
        server.method_20493(() -> {
            for (class_1297 entity : server.method_30002().tickList()) snapshot.put(entity.method_5628(), entity);
            blocks.putAll(server.method_30002().setBlocks());
            updates.addAll(server.method_30002().blockEntityUpdates());
        });
        class_638 world = client.field_1687;
        // As the block update packets: the client's world gets the server's blocks (with no neighbour updates).
        blocks.forEach((pos, state) -> {
            if (world.method_8320(pos) != state) world.method_30092(pos, state, 2, 512);
        });
        // As the block entity update packets: the client's block entities read the server's data.
        for (class_2596<?> packet : updates) ((class_2622) packet).apply(world);
        // The client's own player is never removed (a client tick may come before the player has joined the server's world).
        for (class_1297 entity : world.method_18112())
            if (!snapshot.containsKey(entity.method_5628()) && entity != client.field_1724) entity.method_5650(class_1297.class_5529.field_26999);
        for (class_1297 source : snapshot.values()) {
            class_1297 copy = world.method_8469(source.method_5628());
            if (copy == null) {
                copy = source.method_5864().method_5883(world);
                if (copy == null) continue;
                world.method_2942(source.method_5628(), copy);
            }
            copy.method_5808(source.method_23317(), source.method_23318(), source.method_23321(), source.method_36454(), source.method_36455());
            copy.method_18799(source.method_18798());
            copy.method_5660(source.method_5715());
        }
        class_746 self = client.field_1724;
        for (int i = 0; i < 41; i++) self.method_31548().method_5447(i, player.method_31548().method_5438(i));
        self.method_31548().field_7545 = player.method_31548().field_7545;
    }

    private void handle(String line) throws Exception {
        if (line.startsWith("/")) {
            String command = line.substring(1);
            // As Fabric's client commands: a command the client's dispatcher knows runs on the client.
            if (ClientCommandManager.DISPATCHER.getRoot().getChild(command.split(" ")[0]) != null) {
                onClient(() -> {
                    try {
                        ClientCommandManager.DISPATCHER.execute(command, () -> client.field_1724);
                    } catch (CommandSyntaxException e) {
                        print("[error] " + e.getMessage());
                    }
                });
                return;
            }
            onServer(() -> {
                // The command source is built from the one player each time, so every command
                // typed runs as that player at their current position and rotation, whatever the
                // command's target.
                class_2168 source = new class_2168(player, player.method_19538(), player.method_14220(), server, player);
                try {
                    server.method_3734().method_9235().execute(command, source);
                } catch (CommandSyntaxException e) {
                    print("[error] " + e.getMessage());
                }
            });
            // What the command changed of the player (a teleport, say) reaches the client before the next word.
            onClient(this::syncClientWorld);
            return;
        }
        String[] w = line.split("\\s+");
        switch (w[0]) {
            case "help" -> print(String.join("\n", WORDS));
            case "wait" -> waitTicks(Long.parseLong(w[1]));
            case "echo" -> print(line.substring(4).trim());
            case "hold" -> onServer(() -> player.method_31548().method_5447(player.method_31548().field_7545, stack(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 1)));
            case "swap" -> onServer(() -> {
                class_1799 main = player.method_6047();
                player.method_5673(class_1304.field_6173, player.method_5998(class_1268.field_5810));
                player.method_5673(class_1304.field_6171, main);
            });
            case "slot" -> onServer(() -> player.method_31548().field_7545 = Integer.parseInt(w[1]));
            case "wear" -> onServer(() -> {
                class_1799 stack = stack(w[1], 1);
                if (!(stack.method_7909() instanceof class_1738 armor)) throw new IllegalArgumentException(w[1] + " is not worn");
                player.method_5673(armor.method_7685(), stack);
            });
            case "use" -> rightClick(null);
            case "useon" -> {
                class_2338 pos = new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]));
                class_2350 side = w.length > 4 ? class_2350.valueOf(FACES.get(w[4])) : class_2350.field_11036;
                // The hit point is always the centre of the face: useon 0 3 0 up gives 0.5 4.0 0.5
                // (the block's centre 0.5 3.5 0.5 plus half of the up normal), where the game uses
                // the point the crosshair meets.
                class_243 hit = class_243.method_24953(pos).method_1019(new class_243(side.method_10148(), side.method_10164(), side.method_10165()).method_1021(0.5));
                rightClick(new class_3965(hit, side, pos, false));
            }
            // The block breaks at once, with no mining time, in any game mode, where the game
            // calls this only once mining has finished (or at once in creative mode).
            case "break" -> onServer(() -> print("[break] " + player.field_13974.method_14266(new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])))));
            case "useentity" -> onServer(() -> {
                // The main hand, then (where that use was not accepted) the off hand, if it holds something.
                class_1269 result = player.method_7287(entity(w[1]), class_1268.field_5808);
                if (!result.method_23665() && !player.method_5998(class_1268.field_5810).method_7960()) result = player.method_7287(entity(w[1]), class_1268.field_5810);
                print("[use] " + result(result));
            });
            case "attack" -> {
                // An attack here always deals 1.0 damage from a plain "player" source, where the
                // game's attack uses the player's attack damage attribute, held item, enchantments
                // and cooldown.
                onServer(() -> print("[attack] damaged: " + entity(w[1]).method_5643(new class_1282("player"), 1.0F)));
                swing(class_1268.field_5808);
            }
            case "press", "release" -> {
                // Escape goes to the open screen, as the game's keyboard gives it (a press closes most screens).
                if (w[1].equals("escape")) {
                    if (w[0].equals("press")) onClient(() -> client.field_1755.method_25404(256, 0, 0));
                    return;
                }
                // By its name (its translation key), or by its key: as the game's key map, of the bindings on one
                // key the last one made gets it (a player rebinds the other in the Controls screen).
                class_304 key = java.util.stream.Stream.concat(java.util.stream.Stream.of(client.field_1690.field_1822), KeyBindingHelper.KEYS.stream()).filter(k -> w[1].length() > 1 ? k.method_1431().equals(w[1]) : k.getCode() == Character.toUpperCase(w[1].charAt(0)))
                        .reduce((first, last) -> last).orElseThrow(() -> new IllegalArgumentException("no key binding " + w[1]));
                onClient(() -> {
                    key.method_23481(w[0].equals("press"));
                    if (w[0].equals("press")) key.field_1661++;
                });
            }
            case "scroll" -> onClient(() -> client.field_1729.scroll(client.method_22683().method_4490(), Double.parseDouble(w[1])));
            case "screen" -> onClient(() -> {
                class_437 screen = client.field_1755;
                if (screen == null) {
                    print("[screen] none");
                    return;
                }
                StringBuilder shown = new StringBuilder("[screen] " + screen.getClass().getName() + " " + screen.field_22785.getString());
                int field = 0;
                for (class_364 child : screen.children) {
                    if (child instanceof class_342 text) shown.append(" | field ").append(field++).append(" ").append(text.method_25369().getString()).append(" = ").append(text.method_1882());
                    else if (child instanceof class_4185 button) shown.append(" | button ").append(button.method_25369().getString()).append(button.field_22763 ? "" : " (inactive)");
                    else if (child instanceof class_5676<?> button) shown.append(" | button ").append(button.method_25369().getString());
                }
                print(shown.toString());
            });
            case "type" -> onClient(() -> {
                // The field's text becomes the text typed (up to its maximum length).
                List<class_342> fields = client.field_1755.children.stream().filter(c -> c instanceof class_342).map(c -> (class_342) c).toList();
                fields.get(Integer.parseInt(w[1])).method_1852(line.split("\\s+", 3).length > 2 ? line.split("\\s+", 3)[2] : "");
            });
            case "click" -> onClient(() -> {
                String label = line.substring(line.indexOf(' ') + 1);
                for (class_364 child : List.copyOf(client.field_1755.children)) {
                    if (child instanceof class_4185 button && button.method_25369().getString().equals(label)) {
                        if (button.field_22763) button.method_25306();
                        return;
                    }
                    if (child instanceof class_5676<?> button && button.method_25369().getString().equals(label)) {
                        button.method_25306();
                        return;
                    }
                }
                // A creative inventory's tab, by its name.
                if (client.field_1755 instanceof class_481 creative)
                    for (class_1761 tab : class_1761.field_7921)
                        if (tab.method_7737().getString().equals(label)) {
                            creative.method_2466(tab);
                            return;
                        }
                print("[error] no button " + label);
            });
            case "features" -> {
                for (class_5321<class_2975<?, ?>> key : BiomeModifications.featuresOf(class_1972.field_9451))
                    print("[feature] " + key.method_29177() + ": " + class_5458.field_25929.method_10223(key.method_29177()));
            }
            case "regions" -> onClient(() -> {
                for (Map.Entry<String, ?> dimension : regionMap("dimensionRegionsClientMap").entrySet())
                    for (Object region : (List<?>) dimension.getValue()) print("[region] client " + dimension.getKey() + " " + describe(region));
            });
            case "sneak" -> onServer(() -> player.method_5660(w[1].equals("on")));
            case "sprint" -> onServer(() -> player.method_5728(w[1].equals("on")));
            case "look" -> onServer(() -> {
                player.method_36456(Float.parseFloat(w[1]));
                player.method_36457(Float.parseFloat(w[2]));
            });
            case "walk" -> {
                int ticks = Integer.parseInt(w[3]);
                class_243 step = new class_243(Double.parseDouble(w[1]) / ticks, 0, Double.parseDouble(w[2]) / ticks);
                for (int i = 0; i < ticks; i++) {
                    onServer(() -> player.method_5784(class_1313.field_6308, step));
                    waitTicks(1);
                }
            }
            case "time" -> onServer(() -> {
                class_3218 world = server.method_30002();
                print("[time] world " + world.method_8510() + " time of day " + world.method_8532() + (world.method_8419() ? " raining" : ""));
                class_638 seen = client.field_1687;
                print("[time] client " + seen.method_8510() + " time of day " + seen.method_8532() + (seen.method_8419() ? " raining" : ""));
                for (Map.Entry<String, ?> dimension : regionMap("dimensionRegionsServerMap").entrySet())
                    for (Object region : (List<?>) dimension.getValue()) print("[time] region " + describe(region));
            });
            case "entities" -> {
                onServer(() -> {
                    for (class_1297 e : server.method_30002().tickList())
                        print("[entity] " + e.method_5628() + " " + class_2378.field_11145.method_10221(e.method_5864()) + " at " + e.method_19538() + " velocity " + e.method_18798() + " yaw " + e.method_36454() + " pitch " + e.method_36455()
                                + (e instanceof class_1309 living ? " speed " + living.method_5996(class_5134.field_23719).method_6194() + " effects " + living.method_6026() : ""));
                });
                onClient(() -> {
                    for (class_1297 e : client.field_1687.method_18112()) print("[client entity] " + e.method_5628() + " " + class_2378.field_11145.method_10221(e.method_5864()) + " age " + e.field_6012);
                });
            }
            case "block" -> onServer(() -> print("[block] " + server.method_30002().method_8320(new class_2338(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3])))));
            case "inventory" -> onClient(() -> {
                syncClientWorld();
                class_1661 inventory = client.field_1724.method_31548();
                for (int i = 0; i < 9; i++) print("[slot " + i + (i == inventory.field_7545 ? "*" : "") + "] " + shown(inventory.method_5438(i)));
                for (int i = 0; i < 4; i++) print("[armor " + i + "] " + shown(inventory.method_7372(i)));
            });
            case "hud" -> {
                onClient(this::syncClientWorld);
                List<List<String>> frame = client.nextFrame();
                print("[hud] " + String.join(" | ", frame.get(0)));
                print("[drawn] " + String.join(" | ", frame.get(1)));
            }
            case "quit" -> running = false;
            default -> print("[error] unknown word: " + w[0] + " (type help)");
        }
        // The player's hand, slot, stance and look are the player's own: the client has them before the next word.
        if (List.of("hold", "slot", "swap", "sneak", "look").contains(w[0])) onClient(this::syncClientWorld);
    }

    /**
     * A right click as the game's client makes it: on a block, the client uses it (the block, then the held item on it)
     * and sends that to the server, which does the same; where the client's use was not accepted, or on air, the held
     * item is used on the client and then on the server.
     */
    private void rightClick(class_3965 hit) {
        class_1269[] onClient = {class_1269.field_5811};
        // The main hand, then (where that use was not accepted) the off hand, if it holds something: its use on the
        // block, then on air.
        for (class_1268 hand : class_1268.values()) {
            if (hand == class_1268.field_5810 && client.field_1724.method_5998(hand).method_7960()) return;
            if (hit != null) {
                onClient(() -> onClient[0] = class_3225.useOnBlock(client.field_1724, client.field_1687, client.field_1724.method_5998(hand), hand, hit));
                onServer(() -> print("[use] " + result(player.field_13974.method_14262(player, player.method_5770(), player.method_5998(hand), hand, hit))));
                if (onClient[0].method_23666()) swing(hand);
                if (onClient[0].method_23665()) return;
            }
            onClient(() -> {
                if (!client.field_1724.method_5998(hand).method_7960()) onClient[0] = client.field_1724.method_5998(hand).method_7909().method_7836(client.field_1687, client.field_1724, hand).method_5467();
            });
            onServer(() -> print("[use] " + result(player.field_13974.method_14256(player, player.method_5770(), player.method_5998(hand), hand))));
            if (onClient[0].method_23666()) swing(hand);
            if (onClient[0].method_23665()) return;
        }
    }

    /** The client's player swings its hand, and its hand swing packet swings the server's. */
    private void swing(class_1268 hand) {
        onClient(() -> client.field_1724.method_6104(hand));
        onServer(() -> player.method_6104(hand));
    }

    private static final List<String> WORDS = List.of(
            "/<command>            a chat command (the mod's, /give <item> [count], /enchant <enchantment> [level], /setblock <x> <y> <z> <block>, /tp <x> <y> <z>, /time set <time>, /weather clear|rain|thunder, /gamemode survival|creative)",
            "                      /particle <type> <x> <y> <z> (a particle at the block's centre, e.g. minecraft:flame)",
            "                      /title <target> title|subtitle <text>, /title <target> times <fadeIn> <stay> <fadeOut>, /title <target> clear",
            "                      /effect give <effect> [seconds], /xp add <amount> [points|levels], /xp query",
            "wait <ticks>          let time pass (20 ticks a second)",
            "hold <item> [count]   put an item in the hand (the selected hotbar slot)",
            "slot <0-8>            select a hotbar slot",
            "swap                  swap the items in the main and the off hand",
            "wear <item>           wear an armour item in its slot",
            "use                   use the held item on air (then the off hand's, where that was not accepted)",
            "useon <x> <y> <z> [up|down|north|south|west|east]   use the held item on a block face (then the off hand's, likewise)",
            "break <x> <y> <z>     break a block",
            "useentity <id>        use the held item on an entity (then the off hand's, likewise)",
            "attack <id>           hit an entity (the hand swings)",
            "press <key|name>, release <key|name>   press or release a key binding, by its key (e, z, x, c, r, k, l) or its name; or escape",
            "scroll <amount>       turn the mouse wheel",
            "screen, type <field> <text>, click <label>   show the open screen, type into its field, click its button (or creative tab)",
            "features              the features mods add to the world's biome (the plains)",
            "regions               the client's regions",
            "sneak on|off, sprint on|off",
            "look <yaw> <pitch>    look in a direction (degrees)",
            "walk <dx> <dz> <ticks>   walk by dx, dz over that many ticks",
            "entities, block <x> <y> <z>, inventory, hud   show what is there (entities: also the client's, with their age in client ticks)",
            "time                  the world's time and time of day, what the client was sent, and the regions' (the server's)",
            "echo <text>, quit");

    private static final java.util.Map<String, String> FACES = java.util.Map.of("down", "field_11033", "up", "field_11036",
            "north", "field_11043", "south", "field_11035", "west", "field_11039", "east", "field_11034");

    /**
     * Lets the game run the ticks: the overworld's clock counts them. The server loop keeps real time where it
     * can (20 ticks a second); on a busy machine a tick takes longer, and the wait does too.
     */
    private void waitTicks(long ticks) throws InterruptedException {
        class_3218 world = server.method_30002();
        long end = world.method_8510() + ticks;
        long deadline = System.currentTimeMillis() + ticks * 50 * 20 + 1000;
        while (world.method_8510() < end && System.currentTimeMillis() < deadline) Thread.sleep(2);
    }

    /** The mod's regions by dimension, the server's or the client's (the field of QuantumEncapsulator named). */
    @SuppressWarnings("unchecked")
    private static Map<String, ?> regionMap(String field) throws ReflectiveOperationException {
        return (Map<String, ?>) Class.forName("com.raldelio.quantumencapsulation.QuantumEncapsulator", true, Host.class.getClassLoader()).getField(field).get(null);
    }

    /** A region as the host shows it: its id, bounds, multiplier, clock and whether it rewinds. */
    private static String describe(Object region) throws ReflectiveOperationException {
        Class<?> type = region.getClass();
        return type.getField("id").get(region) + " from " + type.getMethod("getLowerBounds").invoke(region) + " to " + type.getMethod("getUpperBounds").invoke(region)
                + " multiplier " + type.getMethod("getRawTimeMultiplier").invoke(region) + (type.getField("isRewind").getBoolean(region) ? " rewinding" : "")
                + " time " + type.getField("time").get(region) + " time of day " + type.getField("timeOfDay").get(region);
    }

    /** Runs the action on the render thread (among the tasks the next frame runs) and waits for it. */
    private void onClient(ThrowingRunnable action) {
        client.method_20493(() -> {
            try {
                action.run();
            } catch (Exception e) {
                print("[error] " + e);
            }
        });
    }

    /** Runs the action on the server thread and waits for it. */
    private void onServer(ThrowingRunnable action) {
        server.method_20493(() -> {
            try {
                action.run();
            } catch (Exception e) {
                print("[error] " + e);
            }
        });
    }

    private interface ThrowingRunnable {
        void run() throws Exception;
    }

    /** A stack as the client shows it: with its tint, where a colour provider gives one. */
    private static String shown(class_1799 stack) {
        class_326 tint = ColorProviderRegistry.ITEM.get(stack.method_7909());
        return stack + (tint == null ? "" : String.format(" tint #%06x", tint.getColor(stack, 0)));
    }

    private static String result(class_1269 result) {
        return List.of("success", "consume", "pass", "fail").get(result.ordinal());
    }

    private static class_1799 stack(String id, int count) {
        class_1792 item = class_2378.field_11142.method_10223(new class_2960(id));
        if (item == null) throw new IllegalArgumentException("no item " + id);
        return new class_1799(item, count);
    }

    private class_1297 entity(String id) {
        class_1297 entity = server.method_30002().method_8469(Integer.parseInt(id));
        if (entity == null) throw new IllegalArgumentException("no entity " + id);
        return entity;
    }

    /** The vanilla commands a player needs here. */
    private void registerVanillaCommands() {
        CommandDispatcher<class_2168> dispatcher = server.method_3734().method_9235();
        // Unlike Brigadier's word argument, which stops at any character outside letters, digits,
        // _ - . and +, this takes every character up to the next space, so ids such as
        // minecraft:flame read as one word.
        ArgumentType<String> word = reader -> {
            int start = reader.getCursor();
            while (reader.canRead() && reader.peek() != ' ') reader.skip();
            return reader.getString().substring(start, reader.getCursor());
        };
        // The count is read as a long and cast to int, and vanilla /give's target selector is
        // absent here: the item always goes to the one player.
        dispatcher.register(class_2170.method_9247("give").then(class_2170.method_9244("item", word)
                .executes(c -> give(c.getSource(), c.getArgument("item", String.class), 1))
                .then(class_2170.method_9244("count", LongArgumentType.longArg())
                        .executes(c -> give(c.getSource(), c.getArgument("item", String.class), (int) LongArgumentType.getLong(c, "count"))))));
        dispatcher.register(class_2170.method_9247("setblock").then(class_2170.method_9244("pos", class_2262.method_9698()).then(class_2170.method_9244("block", word).executes(c -> {
            class_2248 block = class_2378.field_11146.method_10223(new class_2960(c.getArgument("block", String.class)));
            if (block == null) throw new CommandSyntaxException("Unknown block " + c.getArgument("block", String.class));
            class_2338 pos = class_2262.method_9697(c, "pos");
            c.getSource().method_9225().method_8501(pos, block.method_9564());
            c.getSource().method_9226(class_2561.method_43470("Changed the block at " + pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260()), true);
            return 1;
        }))));
        dispatcher.register(class_2170.method_9247("enchant").then(class_2170.method_9244("enchantment", word)
                .executes(c -> enchant(c.getSource(), c.getArgument("enchantment", String.class), 1))
                .then(class_2170.method_9244("level", LongArgumentType.longArg())
                        .executes(c -> enchant(c.getSource(), c.getArgument("enchantment", String.class), (int) LongArgumentType.getLong(c, "level"))))));
        dispatcher.register(class_2170.method_9247("effect").then(class_2170.method_9247("give").then(class_2170.method_9244("effect", word)
                .executes(c -> effect(c.getSource(), c.getArgument("effect", String.class), 30))
                .then(class_2170.method_9244("seconds", LongArgumentType.longArg())
                        .executes(c -> effect(c.getSource(), c.getArgument("effect", String.class), LongArgumentType.getLong(c, "seconds")))))));
        dispatcher.register(class_2170.method_9247("xp")
                .then(class_2170.method_9247("add").then(class_2170.method_9244("amount", LongArgumentType.longArg())
                        .executes(c -> xp(c.getSource(), (int) LongArgumentType.getLong(c, "amount"), "points"))
                        .then(class_2170.method_9244("unit", word).executes(c -> xp(c.getSource(), (int) LongArgumentType.getLong(c, "amount"), c.getArgument("unit", String.class))))))
                .then(class_2170.method_9247("query").executes(c -> {
                    c.getSource().method_9226(class_2561.method_43470("Player has " + player.field_7520 + " experience levels and "
                            + (int) (player.field_7510 * player.method_7349()) + " experience points"), false);
                    return 1;
                })));
        // Only a number of ticks is accepted here, where vanilla /time set also takes day, noon,
        // night, midnight and times with d, s or t units.
        dispatcher.register(class_2170.method_9247("time").then(class_2170.method_9247("set").then(class_2170.method_9244("time", LongArgumentType.longArg()).executes(c -> {
            long time = LongArgumentType.getLong(c, "time");
            for (class_3218 world : server.method_3738()) world.method_29199(time);
            c.getSource().method_9226(class_2561.method_43470("Set the time to " + time), true);
            return 1;
        }))));
        dispatcher.register(class_2170.method_9247("gamemode").then(class_2170.method_9244("mode", word).executes(c -> {
            // Only survival and creative are known here, where vanilla /gamemode also takes
            // adventure and spectator; a mode the player already has sends no message.
            class_1934 mode = Map.of("survival", class_1934.field_9215, "creative", class_1934.field_9220).get(c.getArgument("mode", String.class));
            if (mode == null) throw new CommandSyntaxException("Unknown game mode " + c.getArgument("mode", String.class));
            if (player.method_7336(mode)) c.getSource().method_9226(class_2561.method_43470("Set own game mode to " + c.getArgument("mode", String.class)), true);
            return 1;
        })));
        dispatcher.register(class_2170.method_9247("weather").then(class_2170.method_9244("type", word).executes(c -> {
            String type = c.getArgument("type", String.class);
            if (!List.of("clear", "rain", "thunder").contains(type)) throw new CommandSyntaxException("Unknown weather " + type);
            // There is no duration argument here: the weather always lasts 6000 ticks, where
            // vanilla /weather also takes a duration.
            c.getSource().method_9225().method_27910(type.equals("clear") ? 6000 : 0, type.equals("clear") ? 0 : 6000, !type.equals("clear"), type.equals("thunder"));
            c.getSource().method_9226(class_2561.method_43470("Set the weather to " + type), true);
            return 1;
        })));
        dispatcher.register(class_2170.method_9247("particle").then(class_2170.method_9244("name", word).then(class_2170.method_9244("pos", class_2262.method_9698()).executes(c -> {
            String name = c.getArgument("name", String.class);
            if (!(class_2378.field_11141.method_10223(new class_2960(name)) instanceof class_2394 effect)) throw new CommandSyntaxException("Unknown particle " + name);
            // The particle stands at the block's centre on all three axes, with no delta, speed or
            // count, and only on this client, where vanilla /particle centres only x and z of
            // whole coordinates and sends it to the players near.
            class_243 pos = class_243.method_24953(class_2262.method_9697(c, "pos"));
            // As the particle packet: the client's world adds the particle (on the render thread).
            client.method_18858(() -> client.field_1687.method_8406(effect, pos.field_1352, pos.field_1351, pos.field_1350, 0, 0, 0));
            c.getSource().method_9226(class_2561.method_43470("Displaying particle " + name), true);
            return 1;
        }))));
        registerTitle(dispatcher, word);
        dispatcher.register(class_2170.method_9247("tp").then(class_2170.method_9244("pos", class_2262.method_9698()).executes(c -> {
            class_2338 pos = class_2262.method_9697(c, "pos");
            player.method_5814(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
            player.method_18799(player.method_18798().method_18805(1, 0, 1));
            c.getSource().method_9226(class_2561.method_43470("Teleported Player to " + player.method_19538()), true);
            return 1;
        })));
    }

    /** As /title: the title packets go to the player; clear, as its packet, clears the client's HUD title. */
    private void registerTitle(CommandDispatcher<class_2168> dispatcher, ArgumentType<String> word) {
        ArgumentType<String> text = reader -> {
            String rest = reader.getRemaining();
            reader.setCursor(reader.getString().length());
            return rest;
        };
        // The target is read as any one word and then ignored: the title packets always go to the
        // one player, where vanilla /title resolves the target selector.
        dispatcher.register(class_2170.method_9247("title").then(class_2170.method_9244("target", word)
                .then(class_2170.method_9247("title").then(class_2170.method_9244("text", text).executes(c -> title(c.getSource(), new class_5904(class_2561.method_43470(c.getArgument("text", String.class)))))))
                .then(class_2170.method_9247("subtitle").then(class_2170.method_9244("text", text).executes(c -> title(c.getSource(), new class_5903(class_2561.method_43470(c.getArgument("text", String.class)))))))
                .then(class_2170.method_9247("times").then(class_2170.method_9244("fadeIn", LongArgumentType.longArg()).then(class_2170.method_9244("stay", LongArgumentType.longArg())
                        .then(class_2170.method_9244("fadeOut", LongArgumentType.longArg()).executes(c -> title(c.getSource(), new class_5905((int) LongArgumentType.getLong(c, "fadeIn"),
                                (int) LongArgumentType.getLong(c, "stay"), (int) LongArgumentType.getLong(c, "fadeOut"))))))))
                .then(class_2170.method_9247("clear").executes(c -> {
                    client.method_18858(() -> client.field_1705.method_34003());
                    c.getSource().method_9226(class_2561.method_43470("Cleared titles for Player"), true);
                    return 1;
                }))));
    }

    private int title(class_2168 source, class_2596<?> packet) {
        player.field_13987.method_14364(packet);
        source.method_9226(class_2561.method_43470(packet instanceof class_5905 ? "Changed title times for Player" : "Showing new title for Player"), true);
        return 1;
    }

    /** As /enchant on the player: the held item gets the enchantment at the level. */
    private int enchant(class_2168 source, String id, int level) throws CommandSyntaxException {
        // Only the enchantment's existence and a held item are checked here; vanilla /enchant also
        // rejects enchantments the item cannot take, ones that conflict with its enchantments, and
        // levels above the enchantment's maximum.
        if (class_2378.field_11160.method_10223(new class_2960(id)) == null) throw new CommandSyntaxException("Unknown enchantment " + id);
        if (player.method_6047().method_7960()) throw new CommandSyntaxException("Player is not holding any item");
        player.method_6047().method_7911("Enchantments").method_10569(new class_2960(id).toString(), level);
        source.method_9226(class_2561.method_43470("Applied enchantment " + id + " " + level + " to Player's item"), true);
        return 1;
    }

    private int effect(class_2168 source, String id, long seconds) throws CommandSyntaxException {
        class_1291 effect = class_2378.field_11159.method_10223(new class_2960(id));
        if (effect == null) throw new CommandSyntaxException("Unknown effect " + id);
        // Only the seconds can be given here: the amplifier is always 0 and the particles always
        // show, where vanilla /effect give also takes an amplifier and whether to hide the
        // particles.
        player.method_6092(new class_1293(effect, (int) seconds * 20, 0, false, true));
        source.method_9226(class_2561.method_43470("Applied effect " + effect + " to Player"), true);
        return 1;
    }

    /** As /xp add: points fill the bar, levels are added; both must be positive here. */
    private int xp(class_2168 source, int amount, String unit) throws CommandSyntaxException {
        // Vanilla /xp add also takes a negative amount, which takes experience away; here such an
        // amount is an error.
        if (amount < 0 || !unit.equals("points") && !unit.equals("levels")) throw new CommandSyntaxException("Expected a positive amount of points or levels");
        if (unit.equals("levels")) player.method_7316(amount);
        else player.method_7255(amount);
        source.method_9226(class_2561.method_43470("Gave " + amount + " experience " + unit + " to Player"), true);
        return 1;
    }

    private int give(class_2168 source, String id, int count) throws CommandSyntaxException {
        try {
            // Where the inventory cannot take the stack this fails with "No room", where vanilla
            // /give drops what does not fit at the player's feet.
            if (!player.method_31548().method_7394(stack(id, count))) throw new CommandSyntaxException("No room for " + id);
        } catch (IllegalArgumentException e) {
            throw new CommandSyntaxException("Unknown item " + id);
        }
        source.method_9226(class_2561.method_43470("Gave " + count + " [" + id + "] to Player"), true);
        return 1;
    }
}
