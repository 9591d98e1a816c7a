// Stand-in for Minecraft 1.20.1's RenderLayerParent: a renderer that layers draw on.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public interface RenderLayerParent<T extends Entity, M> {
    M getModel();
}
