// Stand-in for Minecraft's net.minecraft.client.renderer.ItemModelShaper (not the real class): an item's
// "<item id>#inventory" model from the model manager.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemModelShaper {
    private final ModelManager modelManager;

    public ItemModelShaper(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    /** getItemModel */
    public BakedModel m_109406_(ItemStack stack) {
        // Asks the model manager on every call; Minecraft instead reads a cache refilled when
        // models reload.
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return key == null ? modelManager.m_119409_() : modelManager.m_119422_(new ModelResourceLocation(key, "inventory"));
    }

    /** getModelManager */
    public ModelManager m_109393_() {
        return modelManager;
    }
}
