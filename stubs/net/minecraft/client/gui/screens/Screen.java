// Stand-in for Minecraft 1.20.1's Screen: a titled view with widgets that answer clicks.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    private final Component title;
    /** width, height */
    protected int f_96543_, f_96544_;
    /** font */
    protected Font f_96547_;
    public final List<AbstractWidget> renderables = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public Component getTitle() { return title; }

    public final void init(Minecraft minecraft, int width, int height) {
        f_96547_ = minecraft.f_91062_;
        f_96543_ = width;
        f_96544_ = height;
        renderables.clear();
        m_7856_();
    }

    /** init */
    protected void m_7856_() {}

    /** render */
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        for (AbstractWidget widget : renderables) widget.m_88315_(g, mouseX, mouseY, partialTick);
    }

    /** renderBackground */
    public void m_280273_(GuiGraphics g) { g.m_280509_(0, 0, f_96543_, f_96544_, 0xC0101010); }

    /** isPauseScreen */
    public boolean m_7043_() { return true; }

    /** addRenderableWidget */
    protected <T extends AbstractWidget> T m_142416_(T widget) {
        renderables.add(widget);
        return widget;
    }

    /**
     * Takes no button and calls onClick on the first widget under the pointer; Minecraft's screen
     * passes the click, with its button, to each child's mouseClicked.
     */
    public boolean mouseClicked(double mouseX, double mouseY) {
        for (AbstractWidget widget : renderables)
            if (widget.isMouseOver(mouseX, mouseY)) {
                widget.m_5716_(mouseX, mouseY);
                return true;
            }
        return false;
    }
}
