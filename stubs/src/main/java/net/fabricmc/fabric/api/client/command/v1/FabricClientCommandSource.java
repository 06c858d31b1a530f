// Stand-in for Fabric API's client command v1 FabricClientCommandSource: the client's side of a command.
package net.fabricmc.fabric.api.client.command.v1;

import net.minecraft.class_746;

public interface FabricClientCommandSource {
    class_746 getPlayer();
}
