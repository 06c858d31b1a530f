/*
 * Connects to the ExpressPacket server and sends the constructor's id as the handshake line; the
 * server keeps the connection only if that id is a token from ExpressPacket.token(). A read thread
 * decodes each Base64 line into a class_2540 for every ExpressPacketListener. A write thread
 * drains the queue that send() fills, while sendNow() writes on the caller's thread. A "shutdown"
 * line or close() sends "disconnect" and releases the socket, streams and threads.
 */
package com.raldelio.quantumencapsulation;

import com.google.common.collect.Queues;

import io.netty.buffer.Unpooled;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.class_2540;

public class ExpressPacketClient {

    UUID uuid;
    public UUID getId() { return uuid; }
    Socket client;

    public static void log(String message) {
        System.out.println("[Express Packet Client] " + message);
    }

    ExecutorService clientThreadExecutor = Executors.newFixedThreadPool(1);
    Thread clientReadThread;
    Thread clientWriteThread;
    List<ExpressPacketListener> listeners = new ArrayList<>();
    /**
     * Filled by send() on any thread and emptied by clientWriteThread, hence a concurrent queue.
     */
    Queue<class_2540> queuedPackets = Queues.newConcurrentLinkedQueue();

    PrintWriter writer;
    BufferedReader reader;

    /**
     * Connects and handshakes inside the constructor, so it blocks until the socket is open.
     */
    public ExpressPacketClient(InetSocketAddress address, UUID uuid) {
        try {
            client = new Socket(address.getAddress(), address.getPort());
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        try {
            writer = new PrintWriter(client.getOutputStream(), true);
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        try {
            reader = new BufferedReader(new InputStreamReader(client.getInputStream()));
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        log("client successfully connected to server");

        this.uuid = uuid;

        // Sent as the id's string form, which ExpressPacket.player() parses back with
        // UUID.fromString.
        byte[] uuidBytes = uuid.toString().getBytes();
        writer.println(new String(uuidBytes));

        log("client handshaked with the server, sent id of " + uuid);

        clientReadThread = new Thread(() -> {

            try {
                while (true) {
                    String line = null;

                    try {
                        line = reader.readLine();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }

                    // The server sends this before closing; close() replies with "disconnect" and
                    // this thread stops.
                    if ( line.equals("shutdown") ) {
                        close();
                        log("Server shutdown");
                        break;
                    }

                    byte[] packetBytes = Base64.getDecoder().decode(line);

                    System.out.println("buffer length = " + packetBytes.length);

                    class_2540 buf = new class_2540(Unpooled.copiedBuffer(packetBytes));
                    for (var listener : listeners) {
                        listener.onReceived(buf);
                    }
                }
            }
            catch (NullPointerException npe) {
                // the connection ended or the client was closed
            }
        });

        clientWriteThread = new Thread(() -> {
            // Polls without waiting on an empty queue and stops only when close() interrupts it;
            // packets still queued then are never written.
            while ( !Thread.currentThread().isInterrupted() ) {
                var buf = queuedPackets.poll();
                if ( buf != null ) {
                    sendNow(buf);
                }
            }
        });

        clientReadThread.start();
        clientWriteThread.start();
    }

    /**
     * Returns at once; queued packets go out in order.
     */
    public void send(class_2540 buf) {
        queuedPackets.add(buf);
    }

    /**
     * Can overtake packets still in the queue; a heap buffer's readable bytes are consumed by
     * asNioBuffer.
     */
    public void sendNow(class_2540 buf) {
        writer.println( Base64.getEncoder().encodeToString( ExpressPacket.asNioBuffer( buf, false).array() ) );
    }

    public void registerListener(ExpressPacketListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(ExpressPacketListener listener) {
        listeners.remove(listener);
    }

    public boolean isClosed = false;

    public void close() {
        isClosed = true;

        // Sent first so the server's handler drops this client at once rather than on a failed
        // read.
        writer.println("disconnect");

        try {
            clientReadThread.interrupt();
            clientWriteThread.interrupt();
            client.close();
            writer.close();
            reader.close();
            clientThreadExecutor.shutdown();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        client = null;
        writer = null;
        reader = null;
        clientThreadExecutor = null;
        clientReadThread = null;

        log("client closed");
    }

}
