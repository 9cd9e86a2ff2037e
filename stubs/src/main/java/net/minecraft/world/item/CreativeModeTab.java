// Stand-in for Minecraft's net.minecraft.world.item.CreativeModeTab (not the real class): row, column and icon.
package net.minecraft.world.item;

import java.util.function.Supplier;

public class CreativeModeTab {
    public enum Row { TOP, BOTTOM }

    private final Row row;
    private final int column;
    private final Supplier<ItemStack> iconGenerator;
    private ItemStack iconItemStack;

    public CreativeModeTab(Row row, int column, Supplier<ItemStack> iconGenerator) {
        this.row = row;
        this.column = column;
        this.iconGenerator = iconGenerator;
    }

    /** row */
    public Row m_257903_() {
        return row;
    }

    /** column */
    public int m_257994_() {
        return column;
    }

    /** getIconItem */
    public ItemStack m_40787_() {
        if (iconItemStack == null) {
            iconItemStack = iconGenerator.get();
        }
        return iconItemStack;
    }
}
