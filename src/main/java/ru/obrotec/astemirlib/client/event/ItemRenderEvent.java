/*
 * Defines three item-rendering events on one abstract base, each carrying the state of a different
 * render step. InPlayerHandRender can be cancelled but is otherwise read-only; it gives a listener
 * the stack, arm, model, renderer, pose stack, buffers and light for an item held by a living
 * entity. ModifyRenderModel lets listeners swap the BakedModel through setModel while the rest
 * stays fixed. ModifyItemModel starts with no result model and lets listeners supply one through
 * setResultModel.
 */
package ru.obrotec.astemirlib.client.event;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

public abstract class ItemRenderEvent extends Event {

    /**
     * No field has a setter, so apart from cancelling, a listener can only act through the objects
     * it is handed, such as the pose stack and buffer source.
     */
    @Cancelable
    public static class InPlayerHandRender extends ItemRenderEvent{

        private ItemStack itemStack;
        private EntityModel model;
        private ItemInHandRenderer itemInHandRenderer;
        private LivingEntity livingEntity;
        private ItemDisplayContext displayContext;
        private HumanoidArm arm;
        /**
         * The pose stack and buffer source are stored as the references passed in, so any
         * transform a handler pushes or vertex it writes lands in the caller's own objects.
         */
        private PoseStack poseStack;
        private MultiBufferSource bufferSource;
        private int packedLight;

        public InPlayerHandRender(ItemStack itemStack, EntityModel model, ItemInHandRenderer itemInHandRenderer, LivingEntity livingEntity, ItemDisplayContext displayContext, HumanoidArm arm, PoseStack poseStack, MultiBufferSource bufferSource, int packedLight) {
            this.itemStack = itemStack;
            this.model = model;
            this.itemInHandRenderer = itemInHandRenderer;
            this.livingEntity = livingEntity;
            this.displayContext = displayContext;
            this.arm = arm;
            this.poseStack = poseStack;
            this.bufferSource = bufferSource;
            this.packedLight = packedLight;
        }

        public ItemStack getItemStack() {
            return itemStack;
        }

        public EntityModel getModel() {
            return model;
        }

        public ItemInHandRenderer getItemInHandRenderer() {
            return itemInHandRenderer;
        }

        public LivingEntity getLivingEntity() {
            return livingEntity;
        }

        public ItemDisplayContext getDisplayContext() {
            return displayContext;
        }

        public HumanoidArm getArm() {
            return arm;
        }

        public PoseStack getPoseStack() {
            return poseStack;
        }

        public MultiBufferSource getBufferSource() {
            return bufferSource;
        }

        public int getPackedLight() {
            return packedLight;
        }
    }

    /**
     * Not marked cancelable; the model is the only value a handler can change.
     */
    public static class ModifyRenderModel extends ItemRenderEvent{

        private BakedModel model;
        private ItemStack itemStack;
        private ItemDisplayContext displayContext;
        private boolean inHand;
        private PoseStack poseStack;
        private MultiBufferSource bufferSource;
        private ItemModelShaper itemModelShaper;
        /**
         * packedLight and packedOverlay are stored and returned unchanged; the event neither
         * decodes nor alters them.
         */
        private int packedLight;
        private int packedOverlay;

        public ModifyRenderModel(BakedModel model, ItemStack itemStack, ItemDisplayContext displayContext, boolean inHand, PoseStack poseStack, MultiBufferSource bufferSource, ItemModelShaper itemModelShaper, int packedLight, int packedOverlay) {
            this.model = model;
            this.itemStack = itemStack;
            this.displayContext = displayContext;
            this.inHand = inHand;
            this.poseStack = poseStack;
            this.bufferSource = bufferSource;
            this.itemModelShaper = itemModelShaper;
            this.packedLight = packedLight;
            this.packedOverlay = packedOverlay;
        }

        /**
         * Each call overwrites the previous model, so when several handlers set one, the last
         * handler to run decides what getModel returns.
         */
        public void setModel(BakedModel model) {
            this.model = model;
        }

        public BakedModel getModel() {
            return model;
        }

        public ItemStack getItemStack() {
            return itemStack;
        }

        public ItemDisplayContext getDisplayContext() {
            return displayContext;
        }

        public ItemModelShaper getItemModelShaper() {
            return itemModelShaper;
        }

        public boolean isInHand() {
            return inHand;
        }

        public PoseStack getPoseStack() {
            return poseStack;
        }

        public MultiBufferSource getBufferSource() {
            return bufferSource;
        }

        public int getPackedLight() {
            return packedLight;
        }

        public int getPackedOverlay() {
            return packedOverlay;
        }
    }

    /**
     * Also not cancelable; unlike ModifyRenderModel it receives no starting model, only the stack,
     * level, entity, shaper and id.
     */
    public static class ModifyItemModel extends ItemRenderEvent{

        private ItemStack itemStack;
        private Level level;
        private LivingEntity livingEntity;
        private ItemModelShaper itemModelShaper;
        /**
         * Stored and returned exactly as given; the event attaches no meaning to this value.
         */
        private int id;
        /**
         * The constructor never assigns this field, so it keeps Java's default null and
         * getResultModel returns null unless a handler called setResultModel. With several
         * handlers, the last call wins.
         */
        private BakedModel resultModel;

        public ModifyItemModel(ItemStack itemStack, Level level, LivingEntity livingEntity, ItemModelShaper itemModelShaper, int id) {
            this.itemStack = itemStack;
            this.level = level;
            this.livingEntity = livingEntity;
            this.itemModelShaper = itemModelShaper;
            this.id = id;
        }

        public void setResultModel(BakedModel resultModel) {
            this.resultModel = resultModel;
        }

        public ItemStack getItemStack() {
            return itemStack;
        }

        public Level getLevel() {
            return level;
        }

        public LivingEntity getLivingEntity() {
            return livingEntity;
        }

        public ItemModelShaper getItemModelShaper() {
            return itemModelShaper;
        }

        public int getId() {
            return id;
        }

        public BakedModel getResultModel() {
            return resultModel;
        }
    }


}
