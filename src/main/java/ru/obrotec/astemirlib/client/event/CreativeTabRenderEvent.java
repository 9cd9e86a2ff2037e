/*
 * Gives listeners a creative tab, the graphics context and an integer x and y, all fixed at
 * construction and only readable, and a listener may cancel it.
 */
package ru.obrotec.astemirlib.client.event;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class CreativeTabRenderEvent extends Event {
    private GuiGraphics graphics;
    private CreativeModeTab tab;
    /**
     * There are no setters, so handlers can read the draw point but cannot move it.
     */
    private int x;
    private int y;

    public CreativeTabRenderEvent(GuiGraphics graphics, CreativeModeTab tab, int x, int y) {
        this.graphics = graphics;
        this.tab = tab;
        this.x = x;
        this.y = y;
    }

    public GuiGraphics getGraphics() {
        return graphics;
    }

    public CreativeModeTab getTab() {
        return tab;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
