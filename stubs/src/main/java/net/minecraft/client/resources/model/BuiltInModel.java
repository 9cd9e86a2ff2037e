// Stand-in for Minecraft's net.minecraft.client.resources.model.BuiltInModel (not the real class): a model drawn by the
// item's custom renderer ("builtin/entity"), with display transforms and no quads.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class BuiltInModel extends SimpleBakedModel {
    public BuiltInModel(ItemTransforms transforms, TextureAtlasSprite sprite) {
        super(List.of(), transforms, sprite);
    }

    @Override
    public boolean m_7521_() {
        return true;
    }
}
