// Stand-in for Minecraft's net.minecraft.client.renderer.block.model.ItemTransform (not the real class): a display
// transform (rotation in degrees, translation in blocks, scale).
package net.minecraft.client.renderer.block.model;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Quaternionf;
import org.joml.Vector3f;

public class ItemTransform {
    /** NO_TRANSFORM */
    public static final ItemTransform f_111754_ = new ItemTransform(new Vector3f(), new Vector3f(), new Vector3f(1.0F, 1.0F, 1.0F));

    public final Vector3f f_111755_;
    public final Vector3f f_111756_;
    public final Vector3f f_111757_;

    public ItemTransform(Vector3f rotation, Vector3f translation, Vector3f scale) {
        this.f_111755_ = rotation;
        this.f_111756_ = translation;
        this.f_111757_ = scale;
    }

    /** apply: translate, rotate, scale; a left hand mirrors x of the translation and y, z of the rotation. */
    public void m_111763_(boolean leftHand, PoseStack poseStack) {
        if (this == f_111754_) {
            return;
        }
        float rotX = f_111755_.x();
        float rotY = leftHand ? -f_111755_.y() : f_111755_.y();
        float rotZ = leftHand ? -f_111755_.z() : f_111755_.z();
        poseStack.m_252880_((leftHand ? -1 : 1) * f_111756_.x(), f_111756_.y(), f_111756_.z());
        float toRad = (float) Math.PI / 180F;
        poseStack.m_252781_(new Quaternionf().rotationXYZ(rotX * toRad, rotY * toRad, rotZ * toRad));
        poseStack.m_85841_(f_111757_.x(), f_111757_.y(), f_111757_.z());
    }
}
