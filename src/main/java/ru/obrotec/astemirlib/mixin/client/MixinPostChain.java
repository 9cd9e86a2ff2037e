/*
 * Applies a mixin to PostChain that adds no fields, methods or injections.
 */
package ru.obrotec.astemirlib.mixin.client;

import net.minecraft.client.renderer.PostChain;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(PostChain.class)
public abstract class MixinPostChain {

}
