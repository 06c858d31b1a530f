// Stand-in for Minecraft's ReloadableResourceManagerImpl (yarn name): the client's resources, by namespace.
package net.minecraft;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class class_3304 implements class_3296 {
    private final Map<String, class_3294> namespaceManagers = new ConcurrentHashMap<>();

    @Override
    public class_3298 method_14486(class_2960 id) throws IOException {
        return namespaceManagers.computeIfAbsent(id.method_12836(), class_3294::new).method_14486(id);
    }
}
