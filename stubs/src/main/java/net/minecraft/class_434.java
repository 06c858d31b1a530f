// Stand-in for Minecraft's DownloadingTerrainScreen (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_434 extends class_437 {
    public class_434() {
        super(class_2561.method_43470(""));
    }

}
