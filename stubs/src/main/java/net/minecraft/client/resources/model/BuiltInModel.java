// Stand-in for Minecraft's net.minecraft.client.resources.model.BuiltInModel (not the real class): a model drawn by the
// item's custom renderer ("builtin/entity"), with display transforms and no quads.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public class BuiltInModel implements BakedModel {
    private final ItemTransforms transforms;
    private final TextureAtlasSprite sprite;

    public BuiltInModel(ItemTransforms transforms, TextureAtlasSprite sprite) {
        this.transforms = transforms;
        this.sprite = sprite;
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random) {
        return List.of();
    }

    @Override
    public boolean m_7541_() {
        return false;
    }

    @Override
    public boolean m_7539_() {
        return true;
    }

    @Override
    public boolean m_7547_() {
        return false;
    }

    @Override
    public boolean m_7521_() {
        return true;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return sprite;
    }

    @Override
    public ItemOverrides m_7343_() {
        return ItemOverrides.f_111734_;
    }

    @Override
    public ItemTransforms m_7442_() {
        return transforms;
    }
}
