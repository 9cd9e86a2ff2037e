// Stand-in for Minecraft's net.minecraft.client.renderer.entity.ItemRenderer (not the real class): finds an item's
// baked model and draws it (its quads, or its custom renderer).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class ItemRenderer {
    /** itemModelShaper */
    private final ItemModelShaper f_115095_;
    private final BlockEntityWithoutLevelRenderer blockEntityRenderer;

    public ItemRenderer(ModelManager modelManager, BlockEntityWithoutLevelRenderer blockEntityRenderer) {
        this.f_115095_ = new ItemModelShaper(modelManager);
        this.blockEntityRenderer = blockEntityRenderer;
    }

    /** render: applies the model's display transform, then draws the custom renderer or the model's quads. */
    public void m_115143_(ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource bufferSource, int light, int overlay, BakedModel model) {
        if (stack.m_41619_()) {
            return;
        }
        // The trident and spyglass models are never swapped for their inventory models in GUI,
        // ground or fixed contexts here, as Minecraft does.
        poseStack.m_85836_();
        model = model.applyTransform(displayContext, poseStack, leftHand);
        poseStack.m_252880_(-0.5F, -0.5F, -0.5F);
        if (model.m_7521_()) {
            IClientItemExtensions.of(stack).getCustomRenderer().m_108829_(stack, displayContext, poseStack, bufferSource, light, overlay);
        } else {
            // The random source is created once and never reseeded, while Minecraft seeds it with
            // 42 before fetching each side's quads.
            RandomSource random = RandomSource.m_216327_();
            for (BakedModel pass : model.getRenderPasses(stack, true)) {
                for (RenderType renderType : pass.getRenderTypes(stack, true)) {
                    // No glint buffer is used for foiled stacks in this stub.
                    VertexConsumer consumer = bufferSource.m_6299_(renderType);
                    for (Direction side : Direction.values()) {
                        renderQuads(pass, side, random, poseStack, consumer, light, overlay);
                    }
                    renderQuads(pass, null, random, poseStack, consumer, light, overlay);
                }
            }
        }
        poseStack.m_85849_();
    }

    private static void renderQuads(BakedModel model, Direction side, RandomSource random, PoseStack poseStack, VertexConsumer consumer, int light, int overlay) {
        for (BakedQuad quad : model.m_213637_(null, side, random)) {
            // Each quad is drawn white here, while Minecraft tints quads that have a tint index
            // with the item's colors.
            consumer.m_85987_(poseStack.m_85850_(), quad, 1.0F, 1.0F, 1.0F, light, overlay);
        }
    }

    /** getModel: the item's model resolved through its overrides; the missing model if that gives none. */
    public BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        BakedModel model = f_115095_.m_109406_(stack);
        ClientLevel clientLevel = level instanceof ClientLevel ? (ClientLevel) level : null;
        BakedModel resolved = model.m_7343_().m_173464_(model, stack, clientLevel, entity, seed);
        return resolved == null ? f_115095_.m_109393_().m_119409_() : resolved;
    }

    /** renderStatic, for an entity's item */
    public void m_269491_(LivingEntity entity, ItemStack stack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource bufferSource, Level level, int light, int overlay, int seed) {
        if (!stack.m_41619_()) {
            BakedModel model = m_174264_(stack, level, entity, seed);
            m_115143_(stack, displayContext, leftHand, poseStack, bufferSource, light, overlay, model);
        }
    }

    /** renderStatic, without an entity */
    public void m_269128_(ItemStack stack, ItemDisplayContext displayContext, int light, int overlay, PoseStack poseStack, MultiBufferSource bufferSource, Level level, int seed) {
        m_269491_(null, stack, displayContext, false, poseStack, bufferSource, level, light, overlay, seed);
    }

    /** Forge: the renderer used by items with a custom renderer model by default. */
    public BlockEntityWithoutLevelRenderer getBlockEntityRenderer() {
        return blockEntityRenderer;
    }
}
