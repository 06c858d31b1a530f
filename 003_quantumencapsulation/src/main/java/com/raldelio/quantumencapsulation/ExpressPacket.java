/*
 * Runs a line-based TCP side channel on the server. token() hands out one-time tokens;
 * initServer's accept thread reads a token as each socket's first line, resolves it to a player id
 * and starts a reader thread for that client. Each later line is Base64-decoded into a class_2540
 * and passed with the player id to every ExpressPacketServerListener, while "disconnect" or an
 * ended stream removes the client. send() writes Base64 lines through a one-thread executor, and
 * disconnectClient() and close() tear down the static maps that all these threads share.
 */
package com.raldelio.quantumencapsulation;

import com.raldelio.quantumencapsulation.mixin.IPacketByteBuf;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import net.minecraft.class_2540;

public class ExpressPacket {

    static Map<Socket, Thread> clientHandlers = new ConcurrentHashMap<>();
    /**
     * These maps are keyed by the player id the handshake resolved to; they are concurrent because
     * the accept thread, the handler threads and the send executor all use them.
     */
    static Map<UUID, Socket> clients = new ConcurrentHashMap<>();
    static Map<UUID, BufferedReader> readers = new ConcurrentHashMap<>();
    static Map<UUID, PrintWriter> writers = new ConcurrentHashMap<>();
    // one-time handshake tokens handed to each player over the game connection, to the player's id
    static Map<UUID, UUID> tokens = new ConcurrentHashMap<>();
    /**
     * A single thread, so writes from send() happen in the order they were submitted.
     */
    static ExecutorService serverThreadExecutor = Executors.newFixedThreadPool(1);

    static Thread serverThread;

    static boolean isRunning = false;

    static Field field;

    static List<ExpressPacketServerListener> listeners = new ArrayList<>();

    static ServerSocket server;

    public static void log(String message) {
        System.out.println("[Express Packet] " + message);
    }

    /**
     * Each call adds another valid token, even for the same player; player() removes a token when
     * it is used.
     */
    public static UUID token(UUID clientUUID) {
        UUID token = UUID.randomUUID();
        tokens.put(token, clientUUID);
        return token;
    }

    // the player's id for a handshake line that holds a token given by token(), else null
    static UUID player(String handshake) {
        // UUID.fromString throws for a malformed line and for null, which readLine gives when the
        // stream ends before the handshake; a well-formed but unknown token makes remove return
        // null.
        try {
            return tokens.remove(UUID.fromString(handshake));
        }
        catch (RuntimeException e) {
            return null;
        }
    }

    public static void registerListener(ExpressPacketServerListener listener) {
        listeners.add(listener);
    }

    public static void unregisterListener(ExpressPacketServerListener listener) {
        listeners.remove(listener);
    }

    /**
     * A direct parent buffer is returned as parent.nioBuffer(); otherwise its readable bytes are
     * copied into an array-backed buffer, which moves the parent's reader index to the end.
     * printMsg prints each copied byte.
     */
    public static ByteBuffer asNioBuffer( class_2540 buffer, boolean printMsg) {
        ByteBuf parent = ((IPacketByteBuf)buffer).getParent();
        if ( parent.isDirect() ) {
            return parent.nioBuffer();
        }

        byte[] bytes = new byte[parent.readableBytes()];
        parent.readBytes(bytes);

        for ( int i = 0; i < bytes.length; i++ ) {
            if ( printMsg ) {
                System.out.println("byte=" + bytes[i]);
            }
        }

        return ByteBuffer.wrap(bytes);
    }

    /**
     * Returns at once. Only the port of the address is used, so the socket binds on all local
     * addresses, and a failed bind ends the thread before isRunning is set.
     */
    public static void initServer(InetSocketAddress address) {
        serverThread = new Thread(() -> {

            try {
                server = new ServerSocket(address.getPort());
            }
            catch (IOException e) {
                e.printStackTrace();
                return;
            }

            log("Server initialized. Now receiving client connections");

            isRunning = true;
            outer:
            while (isRunning) {
                Socket clientChannel = null;
                try {
                    clientChannel = server.accept();
                }
                catch (SocketException e) {
                    // the server socket was closed
                    break outer;
                }
                catch (IOException e) {
                    e.printStackTrace();
                }

                // Any other accept failure leaves the channel null, and the loop waits for the
                // next connection.
                if ( clientChannel == null ) {
                    continue;
                }

                PrintWriter writer = null;
                try {
                    writer = new PrintWriter(clientChannel.getOutputStream(), true);
                }
                catch (IOException e) { 
                    e.printStackTrace();
                }

                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new InputStreamReader(clientChannel.getInputStream()));
                }
                catch (IOException e) {
                    e.printStackTrace();
                }

                log("Client registered");
                String uuidString = "";
                try {
                    // Only the first line is the handshake; a socket whose line is not a live
                    // token is closed before it enters any map.
                    uuidString = reader.readLine();
                }
                catch (IOException e) {
                    e.printStackTrace();
                }
                UUID clientUUID = player(uuidString);
                if ( clientUUID == null ) {
                    try {
                        clientChannel.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                log("Received handshake packet with id " + clientUUID);

                clients.put(clientUUID, clientChannel);
                var finalClientChannel = clientChannel;
                var finalReader = reader;
                readers.put(clientUUID, reader);
                writers.put(clientUUID, writer);
                clientHandlers.put(clientChannel, new Thread(() -> {
                    innerLoop:
                    while (isRunning) {
                        if ( !finalClientChannel.isConnected() ) {
                            disconnectClient(clientUUID, finalClientChannel);
                        }

                        String line = null;
                        try {
                            // Closing the socket in disconnectClient or close makes this read
                            // throw, which leaves line null and ends the thread below.
                            line = finalReader.readLine();
                        }
                        catch (IOException e) {
                            e.printStackTrace();
                        }

                        // a null line means the client stream has ended
                        if ( line == null || line.equals("disconnect") ) {
                            disconnectClient(clientUUID, finalClientChannel);
                            break innerLoop;
                        }

                        // The same decoded buffer goes to every listener, in registration order.
                        byte[] buffer = Base64.getDecoder().decode(line);

                        class_2540 buf = new class_2540(Unpooled.copiedBuffer(buffer));

                        for ( ExpressPacketServerListener listener : listeners ) {
                            listener.onReceived(clientUUID, buf);
                        }

                    }

                }));
                clientHandlers.get(clientChannel).start();
            }
        });

        serverThread.start();
    }

    /**
     * Returns at once; unknown ids are only logged, and a heap buffer's bytes are read out by
     * asNioBuffer when the executor runs the task.
     */
    public static void send(UUID clientUUID, class_2540 buf) {
        serverThreadExecutor.submit(() -> {
            Socket client = clients.get(clientUUID);
            if ( client == null ) {
                log("Unknown client UUID");
                return;
            }

            writers.get(clientUUID).println( Base64.getEncoder().encodeToString(asNioBuffer(buf, false).array()));

        });
    }

    /**
     * Clients get "shutdown" before their sockets close. Closing the server socket is what ends
     * the accept loop, since interrupting the thread does not unblock accept().
     */
    public static void close() {
        for ( PrintWriter clientWriter : writers.values() ) {
            clientWriter.println("shutdown");
        }
        clients.forEach(ExpressPacket::disconnectClient);

        clientHandlers.clear();
        clients.clear();
        readers.clear();
        writers.clear();

        if ( serverThread != null ) {
            serverThread.interrupt();
        }

        serverThreadExecutor.shutdown();

        try {
            if ( server != null )
                server.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        server = null;

        isRunning = false;
        log("Server closed");
    }

    /**
     * Every removal tolerates a missing entry, so a repeat call for the same client only closes
     * the socket again and logs. Closing the socket, not the interrupt, is what wakes a handler
     * blocked in readLine.
     */
    public static void disconnectClient(UUID clientUUID, Socket client) {
        var thread = clientHandlers.remove(client);
        if ( thread != null ) {
            thread.interrupt();
        }
        clients.remove(clientUUID);
        var reader = readers.remove(clientUUID);
        try {
            if ( reader != null )
                reader.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        var writer = writers.remove(clientUUID);
        if ( writer != null )
            writer.close();
        try {
            client.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }

        log("client of ID " + clientUUID + " disconnected");
    }

}
