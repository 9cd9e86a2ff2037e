// Stand-in for Minecraft's net.minecraft.client.renderer.texture.OverlayTexture (not the real class): packed overlay coordinates.
package net.minecraft.client.renderer.texture;

public class OverlayTexture {
    /** NO_OVERLAY: u 0, v 10 */
    public static final int f_118083_ = 10 << 16;

    /** pack: u = white overlay progress in 0..15, v = 3 when hurt, else 10. */
    public static int m_118093_(float u, boolean hurt) {
        return (int) (u * 15.0F) | (hurt ? 3 : 10) << 16;
    }
}
