// Stand-in for Minecraft's net.minecraft.client.renderer.RenderType (not the real class): a kind name and a texture (null for lines).
package net.minecraft.client.renderer;

import java.util.Objects;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;

public class RenderType {
    private final String name;
    private final ResourceLocation texture;
    private final boolean affectsOutline;

    private RenderType(String name, ResourceLocation texture, boolean affectsOutline) {
        this.name = name;
        this.texture = texture;
        this.affectsOutline = affectsOutline;
    }

    /** entityCutoutNoCull */
    public static RenderType m_110458_(ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull", texture, true);
    }

    /** eyes */
    public static RenderType m_110488_(ResourceLocation texture) {
        return new RenderType("eyes", texture, false);
    }

    /** itemEntityTranslucentCull */
    public static RenderType m_110473_(ResourceLocation texture) {
        return new RenderType("item_entity_translucent_cull", texture, true);
    }

    /** outline */
    public static RenderType m_110491_(ResourceLocation texture) {
        return new RenderType("outline", texture, false);
    }

    /** entityShadow */
    public static RenderType m_110452_(ResourceLocation texture) {
        return new RenderType("entity_shadow", texture, false);
    }

    /** text, textSeeThrough */
    public static RenderType m_110497_(ResourceLocation texture) {
        return new RenderType("text", texture, false);
    }

    public static RenderType m_110500_(ResourceLocation texture) {
        return new RenderType("text_see_through", texture, false);
    }

    /** lines */
    public static RenderType m_110504_() {
        return new RenderType("lines", null, false);
    }

    /** outline: the outline type of this one's texture, for the types drawn into entity outlines. */
    public Optional<RenderType> m_7280_() {
        return affectsOutline ? Optional.of(m_110491_(texture)) : Optional.empty();
    }

    public String name() {
        return name;
    }

    public ResourceLocation texture() {
        return texture;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RenderType other && name.equals(other.name) && Objects.equals(texture, other.texture);
    }

    @Override
    public int hashCode() {
        return 31 * name.hashCode() + Objects.hashCode(texture);
    }

    /** "kind, texture" (just the kind when there is no texture). */
    @Override
    public String toString() {
        return texture == null ? name : name + ", " + texture;
    }
}
