/*
 * Renders item stacks whose item is a BedrockItem through the BedrockItemModel that the item
 * returns for that stack, and passes every other stack to the inherited renderer. A single shared
 * INSTANCE is created and registered as a reload listener when the client reload-listener event
 * arrives on the mod bus, so INSTANCE stays null until then.
 */
package ru.obrotec.astemirlib.client.bedrock.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import ru.obrotec.astemirlib.client.bedrock.animation.Animated;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockItemModel;
import ru.obrotec.astemirlib.common.item.BedrockItem;
import ru.obrotec.astemirlib.common.math.Color;

@Mod.EventBusSubscriber(value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD,modid = "astemirlib")
public class BedrockItemRenderer extends BlockEntityWithoutLevelRenderer {

    public static BedrockItemRenderer INSTANCE;
    private BlockEntityRenderDispatcher dispatcher;
    private EntityModelSet models;

    public BedrockItemRenderer(BlockEntityRenderDispatcher dispatcher, EntityModelSet models) {
        super(dispatcher,models);
        this.dispatcher = dispatcher;
        this.models = models;
    }

    /**
     * The empty body means a call to m_6213_ with any ResourceManager changes no state here.
     */
    public void m_6213_(ResourceManager resourceManager) {
    }

    @Override
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack pose, MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        Item item = stack.m_41720_();
        // For BedrockItem stacks, displayContext is ignored: the model is offset by 0.5 on x and z
        // within its own m_85836_ and m_85849_ pair and is always drawn white with the given
        // overlay.
        if (item instanceof BedrockItem bedrockItem){
            BedrockItemModel model = bedrockItem.getModel(stack);
            pose.m_85836_();
            pose.m_252880_(0.5F, 0.0F, 0.5F);
            // The cast through Object succeeds only if the ItemStack object implements Animated at
            // runtime; otherwise it throws ClassCastException.
            model.renderFinal(model,(Animated) (Object) stack,pose,bufferSource,packedLight,packedOverlay, Color.WHITE);
            pose.m_85849_();
        }else {
            super.m_108829_(stack,displayContext,pose,bufferSource,packedLight,packedOverlay);
        }
    }

    @SubscribeEvent
    public static void onRegisterReloadListener(RegisterClientReloadListenersEvent event){
        // Each firing of the event builds a fresh instance from the m_167982_ and m_167973_ values
        // and replaces any earlier INSTANCE.
        INSTANCE = new BedrockItemRenderer(Minecraft.m_91087_().m_167982_(), Minecraft.m_91087_().m_167973_());
        event.registerReloadListener(INSTANCE);
    }
}
