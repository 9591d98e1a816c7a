// Stand-in for Minecraft 1.20.1's ParticleOptions: a particle type, known by its id.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public interface ParticleOptions {
    ResourceLocation id();
}
