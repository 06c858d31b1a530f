// The stand-in loader's start (it plays Fabric Loader): reads the mod's fabric.mod.json, applies its
// mixins with the real Mixin library as the game's classes load, and starts the host with the mod's
// entrypoints (or the main class named as its argument). Run it from the game directory (run/).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class Launcher {
    public static void main(String[] args) throws Exception {
        launch(System.in, System.out, args);
        // As the game does when it closes, the process ends with the threads the mod left running.
        if (args.length == 0) System.exit(0);
    }

    public static void launch(InputStream in, PrintStream out, String... args) throws Exception {
        ClassLoader parent = Launcher.class.getClassLoader();
        JsonObject mod;
        // Only the first fabric.mod.json found on the class path is read; Fabric Loader reads
        // every mod's.
        try (InputStream json = parent.getResourceAsStream("fabric.mod.json")) {
            if (json == null) throw new IllegalStateException("fabric.mod.json is not on the class path");
            mod = JsonParser.parseReader(new InputStreamReader(json, StandardCharsets.UTF_8)).getAsJsonObject();
        }

        System.setProperty("mixin.service", MixinServiceStandIn.class.getName());
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
        // As Fabric Loader does, Mixin is told that it may apply mixins compiled for Java 17.
        MixinEnvironment.CompatibilityLevel.MAX_SUPPORTED = MixinEnvironment.CompatibilityLevel.JAVA_17;
        MixinBootstrap.init();
        // Each mixins entry must be a string here; Fabric Loader also takes an object with config
        // and environment, on which getAsString throws.
        for (String config : strings(mod.getAsJsonArray("mixins"))) Mixins.addConfiguration(config);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        if (MixinServiceStandIn.transformer == null) throw new IllegalStateException("Mixin handed over no transformer");

        GameClassLoader loader = new GameClassLoader(parent, MixinServiceStandIn.transformer);
        MixinServiceStandIn.gameLoader = loader;
        // Loads every mixin target now, so that each mixin of the configs is applied (or fails) at the start;
        // the configs are prepared when the first game class loads.
        Class<?> host = loader.loadClass("standin.game.Host");
        MixinEnvironment.getCurrentEnvironment().audit();
        Thread.currentThread().setContextClassLoader(loader);
        if (args.length > 0) {
            // As a development launch of another of the mod's main classes (003's TestMain2), with the mixins applied.
            Method main = loader.loadClass(args[0]).getMethod("main", String[].class);
            main.setAccessible(true);
            main.invoke(null, (Object) java.util.Arrays.copyOfRange(args, 1, args.length));
            return;
        }
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        host.getMethod("run", InputStream.class, PrintStream.class, List.class, List.class, List.class)
                .invoke(null, in, out, entrypoint(entrypoints, "main"), entrypoint(entrypoints, "client"), entrypoint(entrypoints, "server"));
    }

    private static List<String> entrypoint(JsonObject entrypoints, String name) {
        return entrypoints.has(name) ? strings(entrypoints.getAsJsonArray(name)) : List.of();
    }

    private static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement element : array) list.add(element.getAsString());
        return list;
    }
}
