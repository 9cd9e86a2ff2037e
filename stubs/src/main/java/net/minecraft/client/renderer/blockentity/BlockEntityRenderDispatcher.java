// Stand-in for Minecraft's net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher (not the real class): no block entities here.
package net.minecraft.client.renderer.blockentity;

public class BlockEntityRenderDispatcher {
}
