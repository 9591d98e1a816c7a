// Stand-in for Minecraft 1.20.1's PathNavigation: walks the mob straight to a point or an entity on
// the surface, speed x movement speed blocks a tick.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.phys.Vec3;

public class PathNavigation {
    private final Mob mob;
    private Vec3 point;
    private Entity entity;
    private double speed;

    public PathNavigation(Mob mob) {
        this.mob = mob;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        m_26573_();
        this.point = new Vec3(x, y, z);
        this.speed = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        m_26573_();
        this.entity = entity;
        this.speed = speed;
        return true;
    }

    public void m_26573_() {
        point = null;
        entity = null;
    }

    /** A point reached ends the walk; an entity is followed on. */
    public void tick() {
        Vec3 to = entity != null ? entity.m_20182_() : point;
        if (to == null) return;
        double dx = to.f_82479_ - mob.m_20185_();
        double dz = to.f_82481_ - mob.m_20189_();
        double distance = Math.hypot(dx, dz);
        double step = speed * mob.getAttributeValue(Attributes.f_22279_);
        if (distance <= step) {
            if (entity == null) m_26573_();
            step = distance;
        }
        if (distance > 0) mob.walkTo(mob.m_20185_() + dx / distance * step, mob.m_20189_() + dz / distance * step);
    }
}
