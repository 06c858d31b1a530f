// Stand-in for Minecraft's ClientPlayerInteractionManager (yarn name): its tick ticks the client's
// connection to the server; it knows the player's game mode.
package net.minecraft;

public class class_636 {
    private final class_634 networkHandler;
    private class_1934 gameMode = class_1934.field_9215;

    public class_636(class_310 client, class_634 networkHandler) {
        this.networkHandler = networkHandler;
    }

    public void method_2927() {
        // Only the connection ticks; Minecraft first syncs the selected slot.
        networkHandler.getConnection().method_10754();
    }

    /** As vanilla: a creative player's inventory is the creative inventory. */
    public boolean method_2914() { return gameMode == class_1934.field_9220; }

    /** As the game state change packet sets it. */
    public void setGameMode(class_1934 gameMode) { this.gameMode = gameMode; }

    /** The connection's client end this manager sends through. */
    public class_634 networkHandler() { return networkHandler; }
}
