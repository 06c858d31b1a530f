// Stand-in for Minecraft's JigsawBlockEntity (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3751 extends class_2586 {
    public class_3751(class_2338 pos, class_2680 state) {
        super(null, pos, state);
    }

}
