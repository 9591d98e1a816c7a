// Stand-in for Minecraft 1.20.1's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

public class ParticleTypes {
    public static final ParticleOptions f_123762_ = () -> new ResourceLocation("smoke");
    public static final ParticleOptions f_123783_ = () -> new ResourceLocation("ash");
}
