// Stand-in for Minecraft 1.20.1's AbstractContainerScreen: a screen over a menu that draws its slots' items
// and its labels.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    private final T menu;
    /** imageWidth, imageHeight */
    protected int f_97726_ = 176, f_97727_ = 166;
    /** titleLabelY, inventoryLabelY */
    protected int f_97729_ = 6, f_97731_ = f_97727_ - 94;
    /** leftPos, topPos */
    protected int f_97735_, f_97736_;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
    }

    @Override
    protected void m_7856_() {
        f_97735_ = (f_96543_ - f_97726_) / 2;
        f_97736_ = (f_96544_ - f_97727_) / 2;
    }

    /** renderBg */
    protected abstract void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY);

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        m_7286_(g, partialTick, mouseX, mouseY);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        for (Slot slot : menu.f_38839_)
            if (slot.m_6657_()) g.renderItem(slot.m_7993_(), f_97735_ + slot.x, f_97736_ + slot.y);
        m_280003_(g, mouseX, mouseY);
    }

    /** renderLabels: the title and the player's inventory, at their label places in the panel */
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        // x is always 8 here; Minecraft reads titleLabelX and inventoryLabelX, which subclasses
        // may change.
        g.m_280056_(f_96547_, getTitle().getString(), f_97735_ + 8, f_97736_ + f_97729_, 0x404040, false);
        g.m_280056_(f_96547_, "Inventory", f_97735_ + 8, f_97736_ + f_97731_, 0x404040, false);
    }

    /** renderTooltip: tooltips are not drawn by this stand-in */
    protected void m_280072_(GuiGraphics g, int mouseX, int mouseY) {}
}
