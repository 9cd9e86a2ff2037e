// Stand-in for Forge's net.minecraftforge.client.extensions.common.IClientItemExtensions (not the real class): the
// client-side properties an item hands over in Item.initializeClient.
package net.minecraftforge.client.extensions.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface IClientItemExtensions {
    IClientItemExtensions DEFAULT = new IClientItemExtensions() {
    };

    /** By default, Minecraft's shared renderer. */
    default BlockEntityWithoutLevelRenderer getCustomRenderer() {
        return Minecraft.m_91087_().m_91291_().getBlockEntityRenderer();
    }

    static IClientItemExtensions of(ItemStack stack) {
        return of(stack.m_41720_());
    }

    /** Asks the item once (initializeClient) and keeps the answer; DEFAULT if it gives none. */
    static IClientItemExtensions of(Item item) {
        return Cache.EXTENSIONS.computeIfAbsent(item, key -> {
            IClientItemExtensions[] result = {DEFAULT};
            key.initializeClient(extensions -> result[0] = extensions);
            return result[0];
        });
    }

    final class Cache {
        private static final Map<Item, IClientItemExtensions> EXTENSIONS = new HashMap<>();
    }
}
