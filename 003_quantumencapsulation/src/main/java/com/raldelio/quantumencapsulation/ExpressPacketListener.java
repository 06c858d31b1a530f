/*
 * Callback for each packet an ExpressPacketClient decodes from the server.
 */
package com.raldelio.quantumencapsulation;

import net.minecraft.class_2540;

public interface ExpressPacketListener {
    void onReceived(class_2540 buf);
}
