// Stand-in for Minecraft's NamespaceResourceManager (yarn name): one namespace's resources, here the files
// under assets/<namespace>/ on the class path (the mod jar's and the game's).
package net.minecraft;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class class_3294 implements class_3300 {
    protected final List<class_3262> field_14283 = new ArrayList<>();
    private final String namespace;

    public class_3294(String namespace) {
        this.namespace = namespace;
    }

    @Override
    public class_3298 method_14486(class_2960 id) throws IOException {
        // Reads the class path, not its packs, unlike Minecraft.
        String path = "assets/" + namespace + "/" + id.method_12832();
        InputStream in = class_3294.class.getClassLoader().getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(id.toString());
        return () -> in;
    }
}
