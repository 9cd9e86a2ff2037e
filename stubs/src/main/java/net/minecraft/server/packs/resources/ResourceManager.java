// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager (not the real class): reads assets/<ns>/<path> from the class path.
package net.minecraft.server.packs.resources;

import java.net.URL;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    /** getResource */
    public Optional<Resource> m_213713_(ResourceLocation location) {
        URL url = ResourceManager.class.getClassLoader().getResource("assets/" + location.m_135827_() + "/" + location.m_135815_());
        return Optional.ofNullable(url).map(Resource::new);
    }
}
