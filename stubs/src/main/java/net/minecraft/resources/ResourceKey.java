// Stand-in for Minecraft 1.20.1's ResourceKey: the id of a registered thing such as a dimension.
package net.minecraft.resources;

public record ResourceKey<T>(ResourceLocation location) {
}
