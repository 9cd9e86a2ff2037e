// Stand-in for Minecraft's net.minecraft.client.renderer.block.model.BakedQuad (not the real class): four vertices of
// eight ints each (x, y, z, colour, u, v, light, packed normal), as in the block vertex format.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;

public class BakedQuad {
    private final int[] vertices;

    public BakedQuad(int[] vertices, int tintIndex, Direction direction, TextureAtlasSprite sprite, boolean shade) {
        this.vertices = vertices;
    }

    /** getVertices */
    public int[] m_111303_() {
        return vertices;
    }
}
