// Stand-in for Minecraft's net.minecraft.client.renderer.RenderBuffers (not the real class): the recording buffer
// source and its outline source (whose records land in the same buffer source).
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final MultiBufferSource.BufferSource bufferSource = new MultiBufferSource.BufferSource();
    private final OutlineBufferSource outlineBufferSource = new OutlineBufferSource(bufferSource);

    /** bufferSource */
    public MultiBufferSource.BufferSource m_110104_() {
        return bufferSource;
    }

    /** outlineBufferSource */
    public OutlineBufferSource m_110109_() {
        return outlineBufferSource;
    }
}
