// Stand-in for Minecraft's net.minecraft.client.resources.model.BakedModel (not the real class), with the defaults
// Forge adds to it (IForgeBakedModel).
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.model.data.ModelData;

public interface BakedModel {
    /** getQuads */
    List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random);

    /** useAmbientOcclusion */
    boolean m_7541_();

    /** isGui3d */
    boolean m_7539_();

    /** usesBlockLight */
    boolean m_7547_();

    /** isCustomRenderer: drawn by the item's custom renderer instead of its quads */
    boolean m_7521_();

    /** getParticleIcon */
    TextureAtlasSprite m_6160_();

    /** getOverrides */
    ItemOverrides m_7343_();

    /** getTransforms */
    default ItemTransforms m_7442_() {
        return ItemTransforms.f_111786_;
    }

    /** Forge: applies this model's display transform for the context and returns the model to draw. */
    default BakedModel applyTransform(ItemDisplayContext displayContext, PoseStack poseStack, boolean applyLeftHandTransform) {
        m_7442_().m_269404_(displayContext).m_111763_(applyLeftHandTransform, poseStack);
        return this;
    }

    /** Forge */
    default List<BakedQuad> getQuads(BlockState state, Direction side, RandomSource random, ModelData data, RenderType renderType) {
        return m_213637_(state, side, random);
    }

    /** Forge */
    default TextureAtlasSprite getParticleIcon(ModelData data) {
        return m_6160_();
    }

    /** Forge */
    default ChunkRenderTypeSet getRenderTypes(BlockState state, RandomSource random, ModelData data) {
        return ChunkRenderTypeSet.none();
    }

    /** Forge: item models draw on the block atlas. */
    default List<RenderType> getRenderTypes(ItemStack stack, boolean fabulous) {
        return List.of(RenderType.m_110473_(new ResourceLocation("minecraft", "textures/atlas/blocks.png")));
    }

    /** Forge */
    default List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
        return List.of(this);
    }

    /** Forge */
    default ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData modelData) {
        return modelData;
    }
}
