// Stand-in for Minecraft's Schedule (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Map;

public class class_4170 {
    public Map field_18607;
    public class_4168 method_19213(int arg0) { return null; }
}
