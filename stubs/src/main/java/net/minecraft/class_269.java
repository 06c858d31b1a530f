// Stand-in for Minecraft's Scoreboard (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Map;

public class class_269 {
    public Map field_1431;
    public void method_1155(String arg0, class_266 arg1) { }
    public void method_1157(String arg0, class_268 arg1) { }
    public boolean method_1172(String arg0, class_268 arg1) { return false; }
    /**
     * Null here; Minecraft's creates the score when it is missing.
     */
    public class_267 method_1180(String arg0, class_266 arg1) { return null; }
    public boolean method_1195(String arg0) { return false; }
}
