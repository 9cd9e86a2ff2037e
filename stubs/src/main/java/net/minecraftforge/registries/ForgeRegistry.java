// Stand-in for Forge's net.minecraftforge.registries.ForgeRegistry (not the real class): a plain map, in insertion order.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> values = new LinkedHashMap<>();
    private final Map<V, ResourceLocation> keys = new HashMap<>();

    @Override
    public V getValue(ResourceLocation key) {
        return values.get(key);
    }

    @Override
    public ResourceLocation getKey(V value) {
        return keys.get(value);
    }

    @Override
    public void register(ResourceLocation key, V value) {
        // A repeated key silently overwrites its value here, whereas Forge's registry throws when
        // a name is registered twice.
        values.put(key, value);
        keys.put(value, key);
    }

    @Override
    public Collection<V> getValues() {
        return values.values();
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return values.containsKey(key);
    }
}
