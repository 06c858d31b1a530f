// Stand-in for Minecraft's AttributeContainer (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

import java.util.Map;
import java.util.Set;

public class class_5131 {
    public class_5132 field_23711;
    public Map field_23709;
    public Set field_23710;
    public Set method_26841() { return null; }
    public class_1324 method_26842(class_1320 arg0) { return null; }
    public void method_26845(class_1324 arg0) { }
    public void method_26846(class_5131 arg0) { }
    public class_5131(class_5132 defaultAttributes) { this.field_23711 = defaultAttributes; }
}
