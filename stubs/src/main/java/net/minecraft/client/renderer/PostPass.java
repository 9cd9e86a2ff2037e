// Stand-in for Minecraft's net.minecraft.client.renderer.PostPass (not the real class): only a mixin target here.
package net.minecraft.client.renderer;

public class PostPass {
}
