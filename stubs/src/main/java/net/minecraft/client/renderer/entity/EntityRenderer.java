// Stand-in for Minecraft 1.20.1's EntityRenderer: "draws" an entity as one [render] line, with the
// texture and name-tag choice the renderer makes.
package net.minecraft.client.renderer.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public abstract class EntityRenderer<T extends Entity> {
    protected EntityRenderer(EntityRendererProvider.Context context) {
    }

    public abstract ResourceLocation m_5478_(T entity);

    protected boolean m_6512_(T entity) {
        return entity.m_8077_();
    }

    public void render(T entity) {
        System.out.println("[render] " + entity.getType() + " '" + entity.m_7755_().getString() + "' skin " + m_5478_(entity)
                + " name tag " + (m_6512_(entity) ? "shown" : "hidden"));
    }
}
