/*
 * Applies a mixin to LevelRenderer that adds no fields, methods or injections.
 */
package ru.obrotec.astemirlib.mixin.client;

import net.minecraft.client.renderer.LevelRenderer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(LevelRenderer.class)
public class MixinLevelRenderer {

}
