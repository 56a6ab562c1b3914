// Stand-in for Fabric API's ConventionalBlockTags: the c:ores tag, holding the stand-in's ores.
package net.fabricmc.fabric.api.tag.convention.v1;

import java.util.Set;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_6862;

public final class ConventionalBlockTags {
    public static final class_6862<class_2248> ORES = new class_6862<>(new class_2960("c", "ores"), Set.of(class_2246.IRON_ORE));
}
