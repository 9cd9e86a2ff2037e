// Stand-in for Minecraft's net.minecraft.client.gui.screens.inventory.AbstractContainerScreen (not the real class):
// a screen of imageWidth x imageHeight centred in the window.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.Minecraft;

public abstract class AbstractContainerScreen {
    /** imageWidth, imageHeight */
    protected int f_97726_ = 176;
    protected int f_97727_ = 166;
    /** leftPos, topPos */
    protected int f_97735_;
    protected int f_97736_;

    /** init: centres the screen in a window of the given size. */
    public void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_97735_ = (width - f_97726_) / 2;
        this.f_97736_ = (height - f_97727_) / 2;
    }

    public int getGuiLeft() {
        return f_97735_;
    }

    public int getGuiTop() {
        return f_97736_;
    }

    public int getYSize() {
        return f_97727_;
    }
}
