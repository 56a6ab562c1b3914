// Stand-in for Minecraft's TagKey: a tag's id and what it holds.
package net.minecraft;

import java.util.Set;

public record class_6862<T>(class_2960 id, Set<T> values) {}
