// Stand-in for Minecraft's net.minecraft.world.entity.WalkAnimationState (not the real class): limb swing speed and position.
package net.minecraft.world.entity;

import net.minecraft.util.Mth;

public class WalkAnimationState {
    private float speedOld;
    private float speed;
    private float position;

    /** update: eases the speed towards target by factor and advances the position by it */
    public void m_267566_(float target, float factor) {
        speedOld = speed;
        speed += (target - speed) * factor;
        position += speed;
    }

    /** speed(partialTick) */
    public float m_267711_(float partialTick) {
        return Mth.m_14179_(partialTick, speedOld, speed);
    }

    /** position(partialTick) */
    public float m_267590_(float partialTick) {
        return position - speed * (1.0F - partialTick);
    }
}
