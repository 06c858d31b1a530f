package com.raldelio.quantumencapsulation;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The program started as the README's start command starts it (the stand-in loader's Launcher in a
 * game directory), driven through its console: lines are typed and the printed lines are read.
 */
final class Game implements AutoCloseable {
    /**
     * The path is relative to the working directory of the test run.
     */
    static final File RUN = new File("../run");
    private final Process process;
    private final Writer input;
    /**
     * The reader thread appends while tests iterate; iterating this list walks a snapshot and
     * never throws ConcurrentModificationException.
     */
    final List<String> lines = new CopyOnWriteArrayList<>();

    Game(File directory, String... jvmOptions) throws IOException, InterruptedException {
        List<String> command = new java.util.ArrayList<>(List.of(
                new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", System.getProperty("java.class.path")));
        // JVM options must come before the main class, or they would be passed as program
        // arguments.
        command.addAll(List.of(jvmOptions));
        command.add("standin.Launcher");
        // With error output merged, one reader drains both streams, and errors show up in the
        // lines.
        process = new ProcessBuilder(command).directory(directory).redirectErrorStream(true).start();
        input = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
        Thread reader = new Thread(() -> {
            try (BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = out.readLine()) != null) lines.add(line);
            } catch (IOException ignored) {
            }
        });
        // A daemon reader does not keep the test JVM alive.
        reader.setDaemon(true);
        reader.start();
        try {
            // A constructor that throws leaves no object to close, so the process is ended here.
            await(line -> line.startsWith("Ready"));
        } catch (AssertionError e) {
            process.destroyForcibly();
            throw e;
        }
    }

    /** A game in the shared game directory, in a new world: what an earlier game there saved is removed. */
    Game() throws IOException, InterruptedException {
        this(newWorld());
    }

    private static File newWorld() {
        new File(RUN, "world/blocks.nbt").delete();
        new File(RUN, "world_quantum_regions.nbt").delete();
        return RUN;
    }

    /** Types the lines, then waits for the program to have handled them. */
    Game type(String... commands) throws IOException, InterruptedException {
        for (String command : commands) input.write(command + "\n");
        // Each marker is unique, so an echo from an earlier call cannot satisfy this wait.
        String marker = "mark " + System.nanoTime();
        input.write("echo " + marker + "\n");
        input.flush();
        // Lines are handled in order, so once the marker is printed, every command before it has
        // been handled.
        await(marker::equals);
        return this;
    }

    /** The first line, printed from now on, that passes the test; fails after 20 seconds. */
    String await(Predicate<String> test) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            // Every line kept since the last clear is checked, so a match printed earlier returns
            // at once.
            for (String line : lines) if (test.test(line)) return line;
            Thread.sleep(20);
        }
        throw new AssertionError("not printed; the output was:\n" + String.join("\n", lines));
    }

    /** Forgets the lines printed so far. */
    Game clear() {
        lines.clear();
        return this;
    }

    /** The ids and positions of the entities of the type that the entities word lists now. */
    List<Entity> entities(String type) throws IOException, InterruptedException {
        // Only lines printed after this point belong to this listing.
        int from = lines.size();
        type("entities");
        List<Entity> found = new java.util.ArrayList<>();
        // Lines can still arrive, so the sublist is taken from a fixed copy.
        List<String> printed = List.copyOf(lines);
        for (String line : printed.subList(from, printed.size())) {
            Matcher m = ENTITY.matcher(line);
            if (m.find() && m.group(2).equals(type))
                found.add(new Entity(m.group(1), Double.parseDouble(m.group(3)), Double.parseDouble(m.group(4)), Double.parseDouble(m.group(5))));
        }
        return found;
    }

    /** The first entity of the type, or null. */
    Entity entity(String type) throws IOException, InterruptedException {
        List<Entity> found = entities(type);
        return found.isEmpty() ? null : found.get(0);
    }

    static final String BALL = "minecrafifa:soccer_ball";

    /**
     * The groups are the id, the type and x, y, z; the E admits numbers like 1.0E-4.
     */
    private static final Pattern ENTITY = Pattern.compile("^\\[entity\\] (\\d+) (\\S+) at \\(([-\\d.E]+), ([-\\d.E]+), ([-\\d.E]+)\\)");

    record Entity(String id, double x, double y, double z) {
    }

    boolean printed(String text) {
        return lines.stream().anyMatch(line -> line.contains(text));
    }

    /** Types quit and waits for the program to end. */
    void quit() throws InterruptedException {
        try {
            // Writing fails if the process has already ended and closed its input.
            input.write("quit\n");
            input.flush();
        } catch (IOException ignored) {
        }
        if (!process.waitFor(20, TimeUnit.SECONDS)) process.destroyForcibly();
    }

    @Override
    public void close() throws Exception {
        // A game already quit is not asked again.
        if (process.isAlive()) quit();
    }
}
