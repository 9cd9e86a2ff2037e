/*
 * Gathers an entity's per-frame pose values, each blended by partialTicks, into a fresh mutable
 * holder with public fields. Pitch and age are filled for any entity. Living entities also get
 * body and head yaw, a head yaw relative to the body, and walk speed and position. Entities that
 * sit on a living vehicle take their body yaw from the vehicle, clamped against the head. Callers
 * build one with prepare for each frame and read the fields directly.
 */
package ru.obrotec.astemirlib.client.bedrock.renderer;

import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

public class EntityRenderData {
    public float walkingSpeed = 0;
    public float walkingPosition = 0;
    public float bodyRotation = 0;
    public float headYaw = 0;
    public float entityYaw = 0;
    public float entityPitch = 0;
    public float ageInTicks = 0;
    public float partialTick = 0;
    public boolean shouldSit = false;

    public static <T extends Entity> EntityRenderData prepare(T entity, float partialTicks){
        EntityRenderData renderData = new EntityRenderData();
        renderData.partialTick = partialTicks;
        // True only when m_20159_ holds, m_20202_ returns a non-null vehicle, and that vehicle's
        // shouldRiderSit() is true.
        renderData.shouldSit = entity.m_20159_() && (entity.m_20202_() != null && entity.m_20202_().shouldRiderSit());
        renderData.walkingSpeed = 0;
        renderData.walkingPosition = 0;
        renderData.bodyRotation = 0;
        renderData.headYaw = 0;
        renderData.entityYaw = 0;
        renderData.entityPitch = Mth.m_14189_(partialTicks, entity.f_19860_, entity.m_146909_());
        // Whole ticks plus the frame fraction, e.g. tick 100 with partialTicks 0.25 gives 100.25.
        renderData.ageInTicks = entity.f_19797_ + renderData.partialTick;
        if (entity instanceof LivingEntity livingEntity) {
            renderData.bodyRotation = Mth.m_14189_(partialTicks, livingEntity.f_20884_, livingEntity.f_20883_);
            renderData.headYaw = Mth.m_14189_(partialTicks, livingEntity.f_20886_, livingEntity.f_20885_);
            // For living entities entityYaw is relative to the body, e.g. headYaw 30 and
            // bodyRotation 10 give 20.
            renderData.entityYaw = renderData.headYaw - renderData.bodyRotation;
        } else {
            // Entities that are not living have no body yaw, so entityYaw holds the blended
            // absolute yaw instead.
            renderData.entityYaw = Mth.m_14189_(partialTicks, entity.f_19859_, entity.m_146908_());
        }

        // When sitting on a living vehicle, netHeadYaw is clamped to [-85, 85], and the body is
        // placed that far behind the head. Past 50 degrees (square over 2500) the body turns
        // another fifth toward the head. Example: headYaw 100 with netHeadYaw 100 clamps to 85,
        // giving bodyRotation 15; since 85² = 7225 > 2500, the body gains 17 to reach 32.
        if (renderData.shouldSit && entity.m_20202_() instanceof LivingEntity vehicle) {
            renderData.bodyRotation = Mth.m_14189_(partialTicks, vehicle.f_20884_, vehicle.f_20883_);
            renderData.entityYaw = Mth.m_14177_(renderData.headYaw - renderData.bodyRotation);
            float netHeadYaw = Mth.m_14177_(renderData.entityYaw);
            if (netHeadYaw < -85.0F) {
                netHeadYaw = -85.0F;
            }
            if (netHeadYaw >= 85.0F) {
                netHeadYaw = 85.0F;
            }

            renderData.bodyRotation = renderData.headYaw - netHeadYaw;
            if (netHeadYaw * netHeadYaw > 2500.0F)
                renderData.bodyRotation += netHeadYaw * 0.2F;
            renderData.entityYaw = Mth.m_14177_(renderData.headYaw - renderData.bodyRotation);
        }

        if (entity instanceof LivingEntity livingEntity) {
            // When m_194453_ holds for the entity, pitch and relative yaw both change sign, after
            // any vehicle adjustment above.
            if (LivingEntityRenderer.m_194453_(livingEntity)) {
                renderData.entityPitch *= -1.0F;
                renderData.entityYaw *= -1.0F;
            }
            // Walk values stay 0 for sitting riders and whenever m_6084_ is false.
            if (!renderData.shouldSit && entity.m_6084_()) {
                renderData.walkingSpeed = livingEntity.f_267362_.m_267711_(partialTicks);
                renderData.walkingPosition = livingEntity.f_267362_.m_267590_(partialTicks);
                if (livingEntity.m_6162_()) {
                    // When m_6162_ holds, walkingPosition advances three times as fast.
                    renderData.walkingPosition *= 3.0F;
                }

                // Walk speed is capped at 1.0 from above only; no lower bound is applied.
                if (renderData.walkingSpeed > 1.0F) {
                    renderData.walkingSpeed = 1.0F;
                }
            }
        }
        return renderData;
    }
}
