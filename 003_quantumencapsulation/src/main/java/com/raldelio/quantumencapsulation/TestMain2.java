/*
 * Runs as a standalone program. main loads Config and starts the ExpressPacket server, then opens
 * two clients and registers a listener on the server and on the first client. It then returns
 * while a background thread sends thirty identical "sound" packets through that client. The server
 * listener decodes each packet field by field, in the order the thread writes them.
 */
package com.raldelio.quantumencapsulation;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_2960;

/**
 * Starts a server on localhost at the config's port, connects two clients and sends sound packets
 * from one of them.
 */
class TestMain2 {
    static long device;
    static long context;
    /**
     * With access order true, a get moves an entry to the end. With a maxEntries of 3, inserting a
     * fourth key evicts the least recently used one.
     */
    public static <K, V> LinkedHashMap<K, V> createLRUMap(final int maxEntries) {
        // Initial capacity 16 and load factor 0.7 only size the table. The third argument, true,
        // selects access order, and the eviction below depends on it.
        return new LinkedHashMap<K, V>(16, 0.7f, true) {
            @Override
            protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
                // LinkedHashMap calls this after each insertion. Returning true drops the eldest
                // entry, so the map never grows past maxEntries.
                return size() > maxEntries;
            }
        };
    }

    static boolean isRunning = true;

    static int packetsReceived = 0;

    public static void main(String[] args) throws IOException, ExecutionException, InterruptedException {
        Config.init();
        // The server and both clients use this localhost address, with the port read from Config
        // after Config.init.
        InetSocketAddress address = new InetSocketAddress("localhost", Config.getPort());
        ExpressPacket.initServer(address);
        Thread.sleep(3000);
        ExpressPacketClient client = new ExpressPacketClient(address, ExpressPacket.token(UUID.randomUUID()));
        // This second client gets its own token from a random UUID, but no reference to it is
        // kept, so only the first client sends and listens.
        new ExpressPacketClient(address, ExpressPacket.token(UUID.randomUUID()));
        ExpressPacket.registerListener(serverListener);
        client.registerListener(clientListener);

        // main returns right after starting this thread. The thread is not a daemon, so it keeps
        // the JVM alive at least until its thirty sends finish.
        Thread thread = new Thread(()->{
            for (int i = 0; i < 30; ++i)
            {
                // A new buffer is built for each packet, laid out exactly as the server listener
                // reads it back.
                class_2540 packet = PacketByteBufs.create();
                packet.method_10814("sound");
                packet.writeLong(1000L);
                packet.method_10814("overworld");
                packet.writeDouble(30.0);
                packet.writeDouble(35.5);
                packet.writeDouble(21.3);
                packet.method_10814("Classname.class");
                packet.method_10812(new class_2960("minecraft:carrot"));
                packet.method_10814("SOUND_CATEGORY");
                packet.writeFloat(3.0f);
                packet.writeFloat(1.0f);
                packet.writeBoolean(true);
                packet.writeInt(31);
                packet.method_10814("ATTENUTATION_TYPE");
                packet.writeBoolean(false);
                packet.writeLong(3000);
                client.send(packet);
            }
        });
        thread.start();
    }
    static ExpressPacketListener clientListener = new ExpressPacketListener() {
        @Override
        public void onReceived(class_2540 buf) {
            System.out.println("Client received packet, message = " + buf.method_19772());
        }
    };
    static ExpressPacketServerListener serverListener = new ExpressPacketServerListener() {
        @Override
        public void onReceived(UUID clientUUID, class_2540 packetByteBuf) {
            // Fields must be read in the order the sender wrote them: string, long, string, three
            // doubles, string, identifier, string, two floats, boolean, int, string, boolean,
            // long. A read out of order would misread every later field.
            String type = packetByteBuf.method_19772();
            if (type.equals("sound")) {
                System.out.println("sound packet received");
                long recordTime = packetByteBuf.readLong();
                String dimension = packetByteBuf.method_19772();
                class_243 pos = new class_243(packetByteBuf.readDouble(), packetByteBuf.readDouble(), packetByteBuf.readDouble());
                String soundClass = packetByteBuf.method_19772();
                class_2960 identifier = packetByteBuf.method_10810();
                String category = packetByteBuf.method_19772();
                float volume = packetByteBuf.readFloat();
                float pitch = packetByteBuf.readFloat();
                boolean repeat = packetByteBuf.readBoolean();
                int repeatDelay = packetByteBuf.readInt();
                String attenuationType = packetByteBuf.method_19772();
                boolean looping = packetByteBuf.readBoolean();
                long soundDurationRemaining = packetByteBuf.readLong();

            }
        }
    };
}
