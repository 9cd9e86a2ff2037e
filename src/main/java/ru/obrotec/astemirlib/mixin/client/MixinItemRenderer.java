/*
 * Lets Forge event listeners swap the models the item renderer uses. Two injections post events on
 * the Forge bus: one at the start of render can replace the model about to be drawn, and one at
 * the start of getModel can supply a model that bypasses the normal lookup. Both pass the
 * renderer's own shaper field to the events.
 */
package ru.obrotec.astemirlib.mixin.client;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import ru.obrotec.astemirlib.client.event.ItemRenderEvent;

@Mixin(ItemRenderer.class)
public class MixinItemRenderer {

    /**
     * The renderer's own ItemModelShaper, reached through the shadow. Both events carry it, and
     * getModel's fallback reads from it.
     */
    @Shadow @Final private ItemModelShaper f_115095_;


    /**
     * With ordinal 0 at HEAD, this replaces the first BakedModel variable of render, the incoming
     * model, with the value returned here, before any of render's own code runs. The remaining
     * parameters mirror render's arguments so the event can see the full draw context.
     */
    @ModifyVariable(method = "render",at = @At("HEAD"),ordinal = 0)
    protected BakedModel onRender(BakedModel pModel, ItemStack pItemStack, ItemDisplayContext pTransformType, boolean pLeftHanded, PoseStack pMatrixStack, MultiBufferSource pBuffer, int pCombinedLight, int pCombinedOverlay) {
        ItemRenderEvent.ModifyRenderModel event = new ItemRenderEvent.ModifyRenderModel(pModel,pItemStack,pTransformType,pLeftHanded,pMatrixStack,pBuffer,f_115095_,pCombinedLight,pCombinedOverlay);
        MinecraftForge.EVENT_BUS.post(event);
        // If no listener calls a setter, this is presumably the model passed in, so rendering goes
        // on unchanged.
        return event.getModel();
    }

    /**
     * Cancellable so that setting a return value ends getModel early. When no listener supplies a
     * model, the callback is left alone and the normal lookup runs.
     */
    @Inject(method = "getModel",at = @At("HEAD"),cancellable = true)
    public void onGetModel(ItemStack pStack, Level pLevel, LivingEntity pEntity, int pSeed, CallbackInfoReturnable<BakedModel> callback){
        ItemRenderEvent.ModifyItemModel event = new ItemRenderEvent.ModifyItemModel(pStack,pLevel,pEntity,f_115095_,pSeed);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getResultModel() != null){
            BakedModel model = event.getResultModel();
            // The resolve call takes a ClientLevel, so any other kind of Level, including null, is
            // passed on as null.
            ClientLevel clientLevel = pLevel instanceof ClientLevel ? (ClientLevel)pLevel : null;
            // The listener's model is resolved against the stack, level, entity and seed through
            // the model's own override handler, as the normal lookup would do.
            BakedModel result = model.m_7343_().m_173464_(model, pStack, clientLevel, pEntity, pSeed);
            // If resolution gives null, a model reached through the shaper is returned in its
            // place, so callers never get null from this path.
            callback.setReturnValue(result == null ? f_115095_.m_109393_().m_119409_() : result);
        }
    }

}
