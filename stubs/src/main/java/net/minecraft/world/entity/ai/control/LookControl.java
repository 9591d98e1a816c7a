// Stand-in for Minecraft 1.20.1's LookControl: turns a mob toward the entity it is told to look at.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

public class LookControl {
    private final Mob mob;
    private Entity target;
    private float maxYaw;
    private float maxPitch;

    public LookControl(Mob mob) {
        this.mob = mob;
    }

    public void m_24960_(Entity target, float maxYaw, float maxPitch) {
        this.target = target;
        this.maxYaw = maxYaw;
        this.maxPitch = maxPitch;
    }

    /** Turns by at most the given degrees a tick. */
    public void tick() {
        if (target == null) return;
        Vec3 d = target.m_146892_().m_82546_(mob.m_146892_());
        float yaw = (float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_));
        float pitch = (float) -Math.toDegrees(Math.atan2(d.f_82480_, Math.hypot(d.f_82479_, d.f_82481_)));
        mob.setRot(turn(mob.m_146908_(), yaw, maxYaw), turn(mob.getXRot(), pitch, maxPitch));
    }

    private static float turn(float from, float to, float max) {
        float delta = ((to - from) % 360 + 540) % 360 - 180;
        return from + Math.max(-max, Math.min(max, delta));
    }
}
