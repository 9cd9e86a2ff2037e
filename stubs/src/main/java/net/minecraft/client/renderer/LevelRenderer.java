// Stand-in for Minecraft's net.minecraft.client.renderer.LevelRenderer (not the real class): entity outlines are on,
// and the line box helpers the hitbox drawing uses.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.world.phys.AABB;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class LevelRenderer {
    /** shouldShowEntityOutlines */
    public boolean m_109817_() {
        // Always true in this stub; Minecraft returns false when the outline post effect or the
        // player is missing.
        return true;
    }

    /** renderLineBox */
    public static void m_109646_(PoseStack poseStack, VertexConsumer consumer, AABB box, float red, float green, float blue, float alpha) {
        m_109608_(poseStack, consumer, box.f_82288_, box.f_82289_, box.f_82290_, box.f_82291_, box.f_82292_, box.f_82293_, red, green, blue, alpha);
    }

    /** renderLineBox: the 12 edges, two vertices each, the normal along the edge. */
    public static void m_109608_(PoseStack poseStack, VertexConsumer consumer, double minX, double minY, double minZ, double maxX, double maxY, double maxZ, float red, float green, float blue, float alpha) {
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();
        int[] colour = {(int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F)};
        float x1 = (float) minX, y1 = (float) minY, z1 = (float) minZ, x2 = (float) maxX, y2 = (float) maxY, z2 = (float) maxZ;
        for (float a : new float[]{y1, y2}) {
            for (float b : new float[]{z1, z2}) {
                line(consumer, pose, normal, colour, x1, a, b, x2, a, b, 1.0F, 0.0F, 0.0F);
            }
        }
        for (float a : new float[]{x1, x2}) {
            for (float b : new float[]{z1, z2}) {
                line(consumer, pose, normal, colour, a, y1, b, a, y2, b, 0.0F, 1.0F, 0.0F);
            }
        }
        for (float a : new float[]{x1, x2}) {
            for (float b : new float[]{y1, y2}) {
                line(consumer, pose, normal, colour, a, b, z1, a, b, z2, 0.0F, 0.0F, 1.0F);
            }
        }
    }

    private static void line(VertexConsumer consumer, Matrix4f pose, Matrix3f normal, int[] colour, float x1, float y1, float z1, float x2, float y2, float z2, float nx, float ny, float nz) {
        consumer.m_252986_(pose, x1, y1, z1).m_6122_(colour[0], colour[1], colour[2], colour[3]).m_252939_(normal, nx, ny, nz).m_5752_();
        consumer.m_252986_(pose, x2, y2, z2).m_6122_(colour[0], colour[1], colour[2], colour[3]).m_252939_(normal, nx, ny, nz).m_5752_();
    }
}
