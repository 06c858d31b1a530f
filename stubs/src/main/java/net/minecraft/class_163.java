// Stand-in for Minecraft's AdvancementManager (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public class class_163 {
    public Map field_1157;
    public Set field_1154;
    public Set field_1156;
}
