// Stand-in for Minecraft's net.minecraft.world.entity.ai.attributes.AttributeSupplier (not the real class): base values per attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> values;

    private AttributeSupplier(Map<Attribute, Double> values) {
        this.values = Map.copyOf(values);
    }

    /** builder */
    public static Builder m_22244_() {
        return new Builder();
    }

    /** getValue */
    public double m_22245_(Attribute attribute) {
        Double value = values.get(attribute);
        if (value == null) {
            // Names the attribute by its description id, where Minecraft's message names its
            // registry key.
            throw new IllegalArgumentException("Can't find attribute " + attribute.m_22087_());
        }
        return value;
    }

    /** hasAttribute */
    public boolean m_22258_(Attribute attribute) {
        return values.containsKey(attribute);
    }

    public static class Builder {
        private final Map<Attribute, Double> values = new LinkedHashMap<>();

        /** add */
        public Builder m_22268_(Attribute attribute, double value) {
            values.put(attribute, value);
            return this;
        }

        /** build */
        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(values);
        }
    }
}
