// Stand-in for Minecraft's net.minecraft.world.item.Item (not the real class), with Forge's initializeClient.
package net.minecraft.world.item;

import java.util.function.Consumer;

import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class Item {
    public Item(Item.Properties properties) {
    }

    /** Forge: hands the item's client extensions (its custom renderer) to the consumer; none by default. */
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }

    public static class Properties {
    }
}
