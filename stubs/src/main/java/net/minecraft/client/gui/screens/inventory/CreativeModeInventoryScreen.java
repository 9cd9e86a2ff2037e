// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen (not the real
// class): draws the icons of the tab buttons of its current page.
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.client.gui.CreativeTabsScreenPage;

public class CreativeModeInventoryScreen extends AbstractContainerScreen {
    private CreativeTabsScreenPage currentPage;

    public CreativeModeInventoryScreen(List<CreativeModeTab> tabs) {
        this.f_97726_ = 195;
        this.f_97727_ = 136;
        this.currentPage = new CreativeTabsScreenPage(tabs);
    }

    /** render: the tab buttons of the current page */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (CreativeModeTab tab : currentPage.getVisibleTabs()) {
            m_280149_(graphics, tab);
        }
    }

    /** renderTabButton: top tabs sit above the screen, bottom tabs below it; the icon goes 5 right and 9 down (7 for bottom tabs). */
    protected void m_280149_(GuiGraphics graphics, CreativeModeTab tab) {
        boolean top = currentPage.isTop(tab);
        int x = f_97735_ + m_258094_(tab);
        int y = f_97736_;
        if (top) {
            y -= 28;
        } else {
            y += f_97727_ - 4;
        }
        graphics.m_280168_().m_85836_();
        x += 5;
        y += 8 + (top ? 1 : -1);
        graphics.m_280480_(tab.m_40787_(), x, y);
        graphics.m_280168_().m_85849_();
    }

    /** getTabX */
    private int m_258094_(CreativeModeTab tab) {
        return 27 * currentPage.getColumn(tab);
    }
}
