/*
 * Makes chosen items show one baked model in inventory-style views and another in hand views.
 * addReplacement records item-to-hand-model pairs in the shared MODELS map. On RegisterAdditional,
 * each hand model is registered so it gets baked. On ModifyBakingResult, each item's inventory
 * model is swapped for a TESRModel that wraps both. Pairs must be added before these events fire
 * to take part. TESRModel sends almost every query to the inventory model and picks the hand model
 * only in applyTransform.
 */
package ru.obrotec.astemirlib.client;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.ChunkRenderTypeSet;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.model.data.ModelData;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Runs only on the client, on the mod event bus.
 */
@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "astemirlib", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class TESRModelsRegistry {

    /**
     * Keys are item locations and values are hand-model locations. Adding the same item again
     * replaces its earlier hand model.
     */
    public static Map<ResourceLocation, ResourceLocation> MODELS = new HashMap<>();

    @SubscribeEvent
    public static void onModelRegistryInit(ModelEvent.RegisterAdditional modelRegistryEvent) {
        // Only the values are registered, under the "inventory" variant, so these models are
        // loaded and baked even though no item points at them.
        MODELS.forEach((path,modelPath)->{
            modelRegistryEvent.register(new ModelResourceLocation(modelPath, "inventory"));
        });
    }

    @SubscribeEvent
    public static void onModelBakeEvent(ModelEvent.ModifyBakingResult event) {
        MODELS.forEach((path,modelPath)->{
            // Runs on the finished map of baked models, which this handler edits in place.
            bakeModelReplacement(event.getModels(), path, modelPath);
        });
    }

    public static void addReplacement(ResourceLocation item,ResourceLocation model){
        MODELS.put(item,model);
    }

    /**
     * Both lookups use the "inventory" variant, matching the name used in onModelRegistryInit.
     */
    private static void bakeModelReplacement(Map<ResourceLocation, BakedModel> modelsMap, ResourceLocation inventoryPath, ResourceLocation inHandPath) {
        ResourceLocation modelInventory = new ModelResourceLocation(inventoryPath, "inventory");
        ResourceLocation modelHand = new ModelResourceLocation(inHandPath, "inventory");
        BakedModel bakedModelDefault = modelsMap.get(modelInventory);
        BakedModel bakedModelHand = modelsMap.get(modelHand);
        // Only the item's own inventory entry is replaced, so every lookup of that item's model
        // now gets the wrapper. The hand model keeps its separate entry.
        modelsMap.put(modelInventory, new TESRModel(bakedModelDefault, bakedModelHand));
    }

    /**
     * A wrapper model whose queries go to bakedModelDefault, except that applyTransform can hand
     * back bakedModelHand.
     */
    public static class TESRModel implements BakedModel {
        private BakedModel bakedModelDefault;
        private BakedModel bakedModelHand;

        public TESRModel(BakedModel bakedModelDefault, BakedModel bakedModelHand) {
            this.bakedModelDefault = bakedModelDefault;
            this.bakedModelHand = bakedModelHand;
        }

        @Override
        public @NotNull List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, @NotNull RandomSource rand, @NotNull ModelData data, @Nullable RenderType renderType) {
            return bakedModelDefault.getQuads(state, side, rand, data, renderType);
        }

        /**
         * Both overloads ignore their arguments and return the same value as the m_7541_ override
         * below.
         */
        public boolean useAmbientOcclusion(BlockState state) {
            return bakedModelDefault.m_7541_();
        }

        public boolean useAmbientOcclusion(BlockState state, RenderType renderType) {
            return bakedModelDefault.m_7541_();
        }

        @Override
        public TextureAtlasSprite getParticleIcon(@NotNull ModelData data) {
            return bakedModelDefault.getParticleIcon(data);
        }

        @Override
        public ChunkRenderTypeSet getRenderTypes(@NotNull BlockState state, @NotNull RandomSource rand,
                @NotNull ModelData data) {
            return bakedModelDefault.getRenderTypes(state, rand, data);
        }

        @Override
        public @NotNull List<RenderType> getRenderTypes(ItemStack itemStack, boolean fabulous) {
            return bakedModelDefault.getRenderTypes(itemStack, fabulous);
        }

        @Override
        public @NotNull List<BakedModel> getRenderPasses(ItemStack itemStack, boolean fabulous) {
            return bakedModelDefault.getRenderPasses(itemStack, fabulous);
        }

        @Override
        public @NotNull ModelData getModelData(@NotNull BlockAndTintGetter level, @NotNull BlockPos pos,
                @NotNull BlockState state,
                @NotNull ModelData modelData) {
            return bakedModelDefault.getModelData(level, pos, state, modelData);
        }

        // Hand perspectives use the in-hand model, all others the inventory model
        public BakedModel applyTransform(ItemDisplayContext transformType, PoseStack poseStack, boolean applyLeftHandTransform) {
            // Every context not listed below, such as GUI or ground, keeps the inventory model.
            BakedModel modelToUse = bakedModelDefault;
            if (transformType == ItemDisplayContext.FIRST_PERSON_LEFT_HAND ||
                    transformType == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND ||
                    transformType == ItemDisplayContext.THIRD_PERSON_LEFT_HAND ||
                    transformType == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND) {
                modelToUse = bakedModelHand;
            }
            // Applies the chosen model's own transform for this context to poseStack, then returns
            // that model so its quads are the ones drawn. For example, THIRD_PERSON_RIGHT_HAND
            // uses bakedModelHand's transform and geometry.
            modelToUse.m_7442_().m_269404_(transformType).m_111763_(applyLeftHandTransform, poseStack);
            return modelToUse;
        }

        /**
         * This override and the rest pass straight to bakedModelDefault, so outside applyTransform
         * the wrapper acts as the inventory model.
         */
        @Override
        public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side,
                                         RandomSource rand) {
            return bakedModelDefault.m_213637_(state, side, rand);
        }

        @Override
        public boolean m_7541_() {
            return bakedModelDefault.m_7541_();
        }

        @Override
        public boolean m_7539_() {
            return bakedModelDefault.m_7539_();
        }

        @Override
        public boolean m_7547_() {
            return bakedModelDefault.m_7547_();
        }

        @Override
        public boolean m_7521_() {
            return bakedModelDefault.m_7521_();
        }

        @Override
        public TextureAtlasSprite m_6160_() {
            return bakedModelDefault.m_6160_();
        }

        @Override
        public ItemOverrides m_7343_() {
            return bakedModelDefault.m_7343_();
        }
    }
}
