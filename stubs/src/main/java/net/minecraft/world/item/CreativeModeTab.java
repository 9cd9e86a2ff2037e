// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab (not the real class): a tab with its icon.
package net.minecraft.world.item;

import java.util.function.Supplier;

public class CreativeModeTab {
    private final Supplier<ItemStack> iconGenerator;
    private ItemStack iconItemStack;

    public CreativeModeTab(Supplier<ItemStack> iconGenerator) {
        this.iconGenerator = iconGenerator;
    }

    /** getIconItem: built once, on first use */
    public ItemStack m_40787_() {
        if (iconItemStack == null) {
            iconItemStack = iconGenerator.get();
        }
        return iconItemStack;
    }
}
