// Stand-in for Minecraft's net.minecraft.client.renderer.OutlineBufferSource (not the real class): draws normally and,
// for render types that have an outline, also records the same vertices under that outline type in the outline colour.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.Optional;

public class OutlineBufferSource implements MultiBufferSource {
    private final MultiBufferSource.BufferSource bufferSource;
    private int red = 255, green = 255, blue = 255, alpha = 255;

    public OutlineBufferSource(MultiBufferSource.BufferSource bufferSource) {
        this.bufferSource = bufferSource;
    }

    /** setColor */
    public void m_109929_(int red, int green, int blue, int alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }

    @Override
    public VertexConsumer m_6299_(RenderType renderType) {
        VertexConsumer normal = bufferSource.m_6299_(renderType);
        Optional<RenderType> outline = renderType.m_7280_();
        if (outline.isEmpty()) {
            return normal;
        }
        // Both consumers share this one buffer source, whereas Minecraft sends outline vertices to
        // a separate outline buffer source.
        return new Both(normal, bufferSource.m_6299_(outline.get()), red, green, blue, alpha);
    }

    /** Writes to both consumers; the outline one always gets the fixed colour. */
    private record Both(VertexConsumer normal, VertexConsumer outline, int red, int green, int blue, int alpha) implements VertexConsumer {
        @Override
        public VertexConsumer m_5483_(double x, double y, double z) {
            normal.m_5483_(x, y, z);
            outline.m_5483_(x, y, z);
            return this;
        }

        @Override
        public VertexConsumer m_6122_(int r, int g, int b, int a) {
            normal.m_6122_(r, g, b, a);
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            normal.m_7421_(u, v);
            outline.m_7421_(u, v);
            return this;
        }

        @Override
        public VertexConsumer m_7122_(int u, int v) {
            // Overlay, light and normal reach the outline consumer too; Minecraft's outline
            // generator drops them, keeping only position, colour and texture coordinates.
            normal.m_7122_(u, v);
            outline.m_7122_(u, v);
            return this;
        }

        @Override
        public VertexConsumer m_7120_(int u, int v) {
            normal.m_7120_(u, v);
            outline.m_7120_(u, v);
            return this;
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            normal.m_5601_(x, y, z);
            outline.m_5601_(x, y, z);
            return this;
        }

        @Override
        public void m_5752_() {
            normal.m_5752_();
            outline.m_6122_(red, green, blue, alpha);
            outline.m_5752_();
        }
    }
}
