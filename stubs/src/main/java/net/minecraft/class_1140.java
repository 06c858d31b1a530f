// Stand-in for Minecraft's SoundSystem (yarn name): the sounds playing, by source (none: the stand-in plays nothing).
package net.minecraft;

import com.google.common.collect.Multimap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.Marker;

public class class_1140 {
    public List field_20532;
    public List field_5557;
    public List field_5558;
    public Map field_18950 = new HashMap<>();
    public Map field_18952;
    public Map field_5566;
    public Multimap field_18951;
    public boolean field_5563;
    public class_1144 field_5552;
    public class_315 field_5555;
    public class_4227 field_18946;
    public class_4235 field_18949;
    public class_4237 field_18947;
    public int field_5550;
    public static Logger field_5559;
    public static Marker field_5553;
    public static Set field_5561;
    public float method_4849(class_1113 arg0) { return 0.0F; }
    public void method_4852(class_1113 arg0, int arg1) { }
    public float method_4853(class_1113 arg0) { return 0.0F; }
    public void method_4854(class_1113 arg0) { }
    public void method_4856() { }
    public void method_4857() { }
    public void method_19753(class_1113 arg0) { }
    public static boolean method_24879(class_1113 arg0) { return false; }
    public static boolean method_24880(class_1113 arg0) { return false; }
}
