// Stand-in for Forge's net.minecraftforge.client.gui.CreativeTabsScreenPage (not the real class): a page of up to ten
// tabs, the first five on top, the rest below.
package net.minecraftforge.client.gui;

import java.util.List;

import net.minecraft.world.item.CreativeModeTab;

public class CreativeTabsScreenPage {
    private final List<CreativeModeTab> tabs;

    public CreativeTabsScreenPage(List<CreativeModeTab> tabs) {
        this.tabs = tabs;
    }

    public List<CreativeModeTab> getVisibleTabs() {
        return tabs;
    }

    public boolean isTop(CreativeModeTab tab) {
        return tabs.indexOf(tab) < 5;
    }

    public int getColumn(CreativeModeTab tab) {
        return tabs.indexOf(tab) % 5;
    }
}
