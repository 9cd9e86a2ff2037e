// Stand-in for Minecraft's com.mojang.blaze3d.vertex.PoseStack (not the real class): a stack of pose and normal matrices (JOML).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    public final Deque<Pose> f_85834_ = new ArrayDeque<>();

    public PoseStack() {
        f_85834_.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    /** translate */
    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    /** translate */
    public void m_252880_(float x, float y, float z) {
        f_85834_.getLast().pose.translate(x, y, z);
    }

    /** scale: the normal matrix takes the inverse scale, normalised so a uniform scale leaves it alone (a negative one flips it). */
    public void m_85841_(float x, float y, float z) {
        Pose pose = f_85834_.getLast();
        pose.pose.scale(x, y, z);
        if (x == y && y == z) {
            if (x < 0.0F) {
                pose.normal.scale(-1.0F);
            }
            return;
        }
        float ix = 1.0F / x;
        float iy = 1.0F / y;
        float iz = 1.0F / z;
        float norm = (float) (1.0D / Math.cbrt(ix * iy * iz));
        pose.normal.scale(norm * ix, norm * iy, norm * iz);
    }

    /** mulPose */
    public void m_252781_(Quaternionf rotation) {
        Pose pose = f_85834_.getLast();
        pose.pose.rotate(rotation);
        pose.normal.rotate(rotation);
    }

    /** pushPose */
    public void m_85836_() {
        Pose last = f_85834_.getLast();
        f_85834_.addLast(new Pose(new Matrix4f(last.pose), new Matrix3f(last.normal)));
    }

    /** popPose */
    public void m_85849_() {
        f_85834_.removeLast();
    }

    /** last */
    public Pose m_85850_() {
        return f_85834_.getLast();
    }

    /** clear: true when only the root pose is left. */
    public boolean m_85851_() {
        return f_85834_.size() == 1;
    }

    /** mulPoseMatrix */
    public void m_252931_(Matrix4f matrix) {
        f_85834_.getLast().pose.mul(matrix);
    }

    public static final class Pose {
        final Matrix4f pose;
        final Matrix3f normal;

        public Pose(Matrix4f pose, Matrix3f normal) {
            this.pose = pose;
            this.normal = normal;
        }

        /** pose */
        public Matrix4f m_252922_() {
            return pose;
        }

        /** normal */
        public Matrix3f m_252943_() {
            return normal;
        }
    }
}
