// Stand-in for Forge's net.minecraftforge.registries.IForgeRegistry (not the real class).
package net.minecraftforge.registries;

import java.util.Collection;

import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> {
    V getValue(ResourceLocation key);

    ResourceLocation getKey(V value);

    void register(ResourceLocation key, V value);

    Collection<V> getValues();

    boolean containsKey(ResourceLocation key);
}
