// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeInstance (not the real class): a base value, no modifiers.
package net.minecraft.world.entity.ai.attributes;

public class AttributeInstance {
    private final Attribute attribute;
    private double baseValue;

    public AttributeInstance(Attribute attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    /** getValue */
    public double m_22135_() {
        return baseValue;
    }

}
