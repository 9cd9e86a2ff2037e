// Stand-in for Minecraft's net.minecraft.server.packs.resources.PreparableReloadListener (not the real class): a marker type.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
}
