// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.Attribute (not the real class): a named attribute.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    private final String descriptionId;

    public Attribute(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    /** getDescriptionId */
    public String m_22087_() {
        return descriptionId;
    }
}
