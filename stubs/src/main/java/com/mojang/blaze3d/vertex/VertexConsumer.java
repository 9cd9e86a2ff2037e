// Stand-in for Minecraft's com.mojang.blaze3d.vertex.VertexConsumer (not the real class): the vertex writing calls the renderers use.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.block.model.BakedQuad;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface VertexConsumer {
    /** vertex */
    VertexConsumer m_5483_(double x, double y, double z);

    /** color */
    VertexConsumer m_6122_(int red, int green, int blue, int alpha);

    /** uv */
    VertexConsumer m_7421_(float u, float v);

    /** overlayCoords */
    VertexConsumer m_7122_(int u, int v);

    /** uv2 (light) */
    VertexConsumer m_7120_(int u, int v);

    /** normal */
    VertexConsumer m_5601_(float x, float y, float z);

    /** endVertex */
    void m_5752_();

    /** vertex: a whole vertex at once; colour in 0..1, overlay and light packed. */
    default void m_5954_(float x, float y, float z, float red, float green, float blue, float alpha, float u, float v, int overlay, int light, float normalX, float normalY, float normalZ) {
        m_5483_(x, y, z);
        m_6122_((int) (red * 255.0F), (int) (green * 255.0F), (int) (blue * 255.0F), (int) (alpha * 255.0F));
        m_7421_(u, v);
        m_7122_(overlay & 0xFFFF, overlay >> 16 & 0xFFFF);
        m_7120_(light & 0xFFFF, light >> 16 & 0xFFFF);
        m_5601_(normalX, normalY, normalZ);
        m_5752_();
    }

    /** vertex, through the pose matrix */
    default VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
        Vector3f position = pose.transformPosition(x, y, z, new Vector3f());
        return m_5483_(position.x(), position.y(), position.z());
    }

    /** normal, through the normal matrix */
    default VertexConsumer m_252939_(Matrix3f normal, float x, float y, float z) {
        Vector3f direction = normal.transform(x, y, z, new Vector3f());
        return m_5601_(direction.x(), direction.y(), direction.z());
    }

    /** putBulkData: the quad's vertices through the pose, tinted by r, g, b. */
    default void m_85987_(PoseStack.Pose pose, BakedQuad quad, float red, float green, float blue, int light, int overlay) {
        int[] data = quad.m_111303_();
        int normal = data[7];
        Vector3f direction = pose.m_252943_().transform((byte) normal / 127.0F, (byte) (normal >> 8) / 127.0F, (byte) (normal >> 16) / 127.0F, new Vector3f());
        for (int i = 0; i < data.length / 8; i++) {
            int offset = i * 8;
            Vector3f position = pose.m_252922_().transformPosition(Float.intBitsToFloat(data[offset]), Float.intBitsToFloat(data[offset + 1]), Float.intBitsToFloat(data[offset + 2]), new Vector3f());
            m_5954_(position.x(), position.y(), position.z(), red, green, blue, 1.0F, Float.intBitsToFloat(data[offset + 4]), Float.intBitsToFloat(data[offset + 5]), overlay, light, direction.x(), direction.y(), direction.z());
        }
    }
}
