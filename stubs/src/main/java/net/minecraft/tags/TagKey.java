// Stand-in for Minecraft 1.20.1's TagKey: a named set of registered things.
package net.minecraft.tags;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record TagKey<T>(ResourceLocation location, Set<T> values) {
}
