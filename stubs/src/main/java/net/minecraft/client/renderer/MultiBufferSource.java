// Stand-in for Minecraft's net.minecraft.client.renderer.MultiBufferSource (not the real class): buffers per render type.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface MultiBufferSource {
    /** getBuffer */
    VertexConsumer m_6299_(RenderType renderType);

    /** Records what is written, per render type, in the order the types were first asked for. */
    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();

        @Override
        public BufferBuilder m_6299_(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new BufferBuilder());
        }

        /** Stand-in: the recorded vertices per render type. */
        public Map<RenderType, List<BufferBuilder.Vertex>> vertices() {
            Map<RenderType, List<BufferBuilder.Vertex>> result = new LinkedHashMap<>();
            buffers.forEach((type, buffer) -> result.put(type, buffer.vertices));
            return result;
        }

        /** Stand-in: drops everything recorded (the loader does this at the start of each frame). */
        public void clear() {
            buffers.clear();
        }
    }
}
