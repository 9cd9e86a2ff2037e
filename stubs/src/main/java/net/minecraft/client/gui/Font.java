// Stand-in for Minecraft's net.minecraft.client.gui.Font (not the real class): measures text (6 pixels a character)
// and draws no glyphs.
package net.minecraft.client.gui;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;

import org.joml.Matrix4f;

public class Font {
    /** width */
    public int m_92852_(Component text) {
        return text.getString().length() * 6;
    }

    /** drawInBatch: returns the x after the text. */
    public int m_272077_(Component text, float x, float y, int color, boolean dropShadow, Matrix4f pose, MultiBufferSource bufferSource, Font.DisplayMode displayMode, int backgroundColor, int light) {
        return (int) x + m_92852_(text);
    }

    public enum DisplayMode {
        NORMAL, SEE_THROUGH, POLYGON_OFFSET
    }
}
