// Stand-in for Minecraft's net.minecraft.client.gui.Font (not the real class): measures text (6 pixels a character)
// and draws each character as one 6x8 quad of the default font texture.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.joml.Matrix4f;

public class Font {
    private static final ResourceLocation TEXTURE = new ResourceLocation("minecraft", "textures/font/ascii.png");

    /** width */
    public int m_92852_(Component text) {
        return text.getString().length() * 6;
    }

    /** drawInBatch: returns the x after the text. */
    public int m_272077_(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose, MultiBufferSource bufferSource, Font.DisplayMode displayMode, int backgroundColor, int light) {
        VertexConsumer consumer = bufferSource.m_6299_(displayMode == DisplayMode.SEE_THROUGH ? RenderType.m_110500_(TEXTURE) : RenderType.m_110497_(TEXTURE));
        for (int i = 0; i < text.getString().length(); i++) {
            float left = x + i * 6;
            float[][] corners = {{left, y}, {left, y + 8}, {left + 6, y + 8}, {left + 6, y}};
            for (float[] corner : corners) {
                consumer.m_252986_(pose, corner[0], corner[1], 0).m_6122_(color >> 16 & 255, color >> 8 & 255, color & 255, color >>> 24).m_7421_(0, 0).m_7120_(light & 0xFFFF, light >> 16 & 0xFFFF).m_5752_();
            }
        }
        return (int) x + m_92852_(text);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
