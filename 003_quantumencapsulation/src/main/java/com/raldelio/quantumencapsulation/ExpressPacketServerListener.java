/*
 * Callback for each packet the server decodes, with its sender's player id.
 */
package com.raldelio.quantumencapsulation;

import java.util.UUID;

import net.minecraft.class_2540;

public interface ExpressPacketServerListener {
    void onReceived(UUID clientUUID, class_2540 buf);
}
