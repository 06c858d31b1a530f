// Stand-in for Minecraft's PlayerScreenHandler (yarn name): the player's own inventory screen handler.
package net.minecraft;

public class class_1723 extends class_1703 {
    public class_1723(class_1661 inventory) {
        super(null, 0);
        // As vanilla but for the crafting grid: armour (head first), main, hotbar, off hand.
        for (int i = 0; i < 4; i++) method_7621(new class_1735(inventory, 39 - i, 0, 0));
        for (int i = 9; i < 45; i++) method_7621(new class_1735(inventory, i % 36, 0, 0));
        method_7621(new class_1735(inventory, 40, 0, 0));
    }
}
