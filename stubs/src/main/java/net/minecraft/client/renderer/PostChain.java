// Stand-in for Minecraft's net.minecraft.client.renderer.PostChain (not the real class): only a mixin target here.
package net.minecraft.client.renderer;

public class PostChain {
}
