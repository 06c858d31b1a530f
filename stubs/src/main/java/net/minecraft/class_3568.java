// Stand-in for Minecraft's LightingProvider (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3568 {
    public class_3558 field_15813;
    public class_3558 field_15814;
    public class_5539 field_27339;
    /**
     * Always 0 here; vanilla combines sky and block light.
     */
    public int method_22363(class_2338 arg0, int arg1) { return 0; }
}
