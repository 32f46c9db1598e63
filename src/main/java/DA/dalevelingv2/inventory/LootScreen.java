package DA.dalevelingv2.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * LootScreen
 * A sleek full-screen dark overlay replacing the default Minecraft chest UI.
 *
 * Renders:
 *  - Semi-transparent dark background panel
 *  - "PERSONAL LOOT" header
 *  - 27-slot loot grid (3 rows x 9 cols)
 *  - Player inventory (3 rows) and hotbar row at the bottom
 *  - Logo watermark bottom-right
 */
public class LootScreen extends AbstractContainerScreen<LootMenu> {

    private static final ResourceLocation LOGO_TEXTURE =
            new ResourceLocation("dalevelingv2", "textures/gui/inventorylogo.png");

    // Panel dimensions
    private static final int GUI_W  = 176;
    /**
     * The hotbar squares end at y + 159 and the logo ends at y + 162, both inside this 166px
     * height.
     */
    private static final int GUI_H  = 166;

    // Colours
    private static final int BG_COLOR    = 0xF0101020;   // near-black, slightly transparent
    private static final int SLOT_BG     = 0xFF1A1A2E;   // subtle dark slot tint
    private static final int BORDER      = 0xFF00A2FF;   // blue accent

    public LootScreen(LootMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.f_97726_ = GUI_W;
        this.f_97727_ = GUI_H;
    }

    @Override
    protected void m_7856_() {
        // The super call runs first so that the centred offsets assigned below are the ones that
        // stay.
        super.m_7856_();
        // Centre the panel
        this.f_97735_ = (this.f_96543_ - GUI_W) / 2;
        this.f_97736_ = (this.f_96544_ - GUI_H) / 2;
    }

    // ── Background ───────────────────────────────────────────────

    @Override
    protected void m_7286_(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // Full-screen dark overlay
        g.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0xCC000000);

        int x = this.f_97735_;
        int y = this.f_97736_;

        // Main panel
        g.m_280509_(x - 2, y - 2, x + GUI_W + 2, y + GUI_H + 2, BORDER);
        g.m_280509_(x, y, x + GUI_W, y + GUI_H, BG_COLOR);

        // ── Header ──────────────────────────────────────────────
        g.m_280056_(this.f_96547_, "PERSONAL LOOT", x + 10, y + 6, 0x00A2FF, true);

        // Header separator
        g.m_280509_(x + 4, y + 16, x + GUI_W - 4, y + 17, 0x4400A2FF);

        // ── Draw 27 loot slots (3 rows x 9 cols, each 18px) ─────
        drawGrid(g, x + 8, y + 18, 9, 3);

        // ── Separator ────────────────────────────────────────────
        g.m_280509_(x + 4, y + 74, x + GUI_W - 4, y + 75, 0x4400A2FF);

        // ── Player slots (3 rows + 1 hotbar row) ─────────────────
        g.m_280056_(this.f_96547_, "INVENTORY", x + 10, y + 76, 0xBB66FF, true);

        // The main grid squares span y + 83 to y + 137. The hotbar squares start at y + 141,
        // leaving a 4px gap.
        drawGrid(g, x + 8, y + 84, 9, 3);          // 27 main slots
        drawGrid(g, x + 8, y + 142, 9, 1);         // hotbar row

        // ── Bottom bar — logo ────────────────────────────────────
        // Draw logo texture at bottom-right (full colour, 14x14)
        g.m_280163_(LOGO_TEXTURE,
                x + GUI_W - 18, y + GUI_H - 18,
                0.0F, 0.0F, 14, 14, 14, 14);
    }

    /** Draws a grid of 18x18 slot squares at the given origin. */
    private void drawGrid(GuiGraphics g, int startX, int startY, int cols, int rows) {
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                // The -1 shifts each 18px square up and left by one pixel. Column 2 with startX =
                // x + 8 gives sx = x + 43, covering x + 43 to x + 61.
                int sx = startX + col * 18 - 1;
                int sy = startY + row * 18 - 1;
                // Slot background
                g.m_280509_(sx, sy, sx + 18, sy + 18, SLOT_BG);
                // Thin inner border
                g.m_280509_(sx,      sy,      sx + 18, sy + 1,  0x22FFFFFF);
                // These are four 1px translucent-white lines, on the top, bottom, left and right
                // edges of the square.
                g.m_280509_(sx,      sy + 17, sx + 18, sy + 18, 0x22FFFFFF);
                g.m_280509_(sx,      sy,      sx + 1,  sy + 18, 0x22FFFFFF);
                g.m_280509_(sx + 17, sy,      sx + 18, sy + 18, 0x22FFFFFF);
            }
        }
    }

    // The default labels are hidden; we draw our own
    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {}

    // ── Render ───────────────────────────────────────────────────

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Order matters here: the call before super draws beneath the screen contents, and the
        // call after super draws on top of them.
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partialTick);
        this.m_280072_(g, mouseX, mouseY);
    }

    @Override
    public boolean m_7043_() { return false; }
}
