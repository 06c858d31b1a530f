// Stand-in for Minecraft's PlayerScreenHandler (yarn name): the player's own inventory screen handler.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(null, 0);
    }
}
