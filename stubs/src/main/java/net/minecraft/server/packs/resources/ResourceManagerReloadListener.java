// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManagerReloadListener (not the real class).
package net.minecraft.server.packs.resources;

public interface ResourceManagerReloadListener extends PreparableReloadListener {
    /** onResourceManagerReload */
    void m_6213_(ResourceManager resourceManager);
}
