/*
 * Gives every ItemStack a client-side Animator by mixing the BedrockItemStack interface into it.
 * The animator is created lazily on first request and then cached on that stack.
 */
package ru.obrotec.astemirlib.mixin.client;

import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.spongepowered.asm.mixin.Mixin;

import ru.obrotec.astemirlib.client.bedrock.animation.data.Animator;
import ru.obrotec.astemirlib.client.bedrock.model.BedrockModel;
import ru.obrotec.astemirlib.common.item.BedrockItemStack;

@Mixin(ItemStack.class)
public abstract class MixinItemStack implements BedrockItemStack {
    /**
     * Only present on the client; each stack holds its own instance.
     */
    @OnlyIn(Dist.CLIENT)
    private Animator animator;

    @Override
    public Animator getOrCreateAnimator(BedrockModel model) {
        // The model argument is used only when the animator is first created. Later calls return
        // the cached animator even if they pass a different model.
        if (animator == null){
            animator = new Animator(model);
        }
        return animator;
    }
}
