// Stand-in for Minecraft's net.minecraft.client.renderer.block.model.ItemTransforms (not the real class): the display
// transform per display context.
package net.minecraft.client.renderer.block.model;

import java.util.Map;

import net.minecraft.world.item.ItemDisplayContext;

public class ItemTransforms {
    /** NO_TRANSFORMS */
    public static final ItemTransforms f_111786_ = new ItemTransforms(Map.of());

    private final Map<ItemDisplayContext, ItemTransform> transforms;

    public ItemTransforms(Map<ItemDisplayContext, ItemTransform> transforms) {
        this.transforms = transforms;
    }

    /** getTransform */
    public ItemTransform m_269404_(ItemDisplayContext displayContext) {
        return transforms.getOrDefault(displayContext, ItemTransform.f_111754_);
    }
}
