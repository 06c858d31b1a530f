// Stand-in for Minecraft's BlockTags (yarn name): what the mod calls, overrides, shadows or injects into.
package net.minecraft;

public class class_3481 {
    /**
     * Null here, unlike vanilla's tag keys.
     */
    public static final class_6862<class_2248> field_15475 = null;
    public static final class_6862<class_2248> field_15503 = null;
    public static final class_6862<class_2248> field_16443 = null;
}
