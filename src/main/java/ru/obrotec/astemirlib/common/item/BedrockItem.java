package ru.obrotec.astemirlib.common.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import ru.obrotec.astemirlib.client.bedrock.model.BedrockItemModel;
import ru.obrotec.astemirlib.client.bedrock.renderer.BedrockItemRenderer;

/**
 * An item drawn through its BedrockItemModel by BedrockItemRenderer.
 */
public abstract class BedrockItem extends Item {

    public BedrockItem(Item.Properties properties) {
        super(properties);
    }

    public abstract BedrockItemModel getModel(ItemStack stack);

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Read on each call: the renderer exists only once its reload listener is registered.
                return BedrockItemRenderer.INSTANCE;
            }
        });
    }
}
