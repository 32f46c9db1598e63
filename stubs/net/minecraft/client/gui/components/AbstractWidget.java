// Stand-in for Minecraft 1.20.1's AbstractWidget: a clickable box on a screen.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    private final int x, y;
    /** width, height */
    protected int f_93618_, f_93619_;
    private final Component message;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        f_93618_ = width;
        f_93619_ = height;
        this.message = message;
    }

    /** getX */
    public int m_252754_() { return x; }
    /** getY */
    public int m_252907_() { return y; }
    /** getMessage */
    public Component m_6035_() { return message; }

    /** render */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) { m_87963_(g, mouseX, mouseY, partialTick); }
    /** renderWidget */
    protected abstract void m_87963_(GuiGraphics g, int mouseX, int mouseY, float partialTick);
    /** onClick */
    public void m_5716_(double mouseX, double mouseY) {}
    /** updateWidgetNarration */
    protected abstract void m_168797_(NarrationElementOutput output);

    /**
     * Checks only the box; Minecraft's widget also requires being active and visible.
     */
    public boolean isMouseOver(double mx, double my) {
        return mx >= x && my >= y && mx < x + f_93618_ && my < y + f_93619_;
    }

    @Override
    public String toString() { return "[" + message.getString() + "] at " + x + "," + y + " size " + f_93618_ + "x" + f_93619_; }
}
