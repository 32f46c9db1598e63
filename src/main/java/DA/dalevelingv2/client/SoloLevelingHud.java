/*
 * Draws a stats panel in the top-left corner from ClientStatsData each time the overlay runs, but
 * only after toggleVisibility has turned the flag on. The panel height is worked out first from a
 * row count that has to match the conditional rows drawn later. Each text row then advances ty by
 * lh, and the XP and MP rows each add a thin bar drawn by bar.
 */
package DA.dalevelingv2.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class SoloLevelingHud {
    /**
     * Starts hidden, and each toggle flips it, so two calls restore the prior state.
     */
    private static boolean visible = false;

    public static void toggleVisibility() { visible = !visible; }

    public static final IGuiOverlay HUD_OVERLAY = (gui, guiGraphics, partialTick, screenWidth, screenHeight) -> {
        Minecraft mc = Minecraft.m_91087_();

        // Skips drawing when f_91074_ is null, when f_92062_ is set, or while hidden.
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_ || !visible) return;

        int x = 4, y = 4;
        int w = 120;
        int lh = 10;
        // Ten base rows, and each check below adds one per optional row.
        int lines = 10;

        String title = ClientStatsData.getTitle();
        if (!title.isEmpty()) lines++;
        if (ClientStatsData.getAgility() >= 5) lines++;
        if (ClientStatsData.isManaShieldActive()) lines++;
        if (ClientStatsData.getStatPoints() > 0) lines++;

        // Adds 20 pixels of padding plus 10 per row, so a title plus pending points gives 12 rows
        // and 140 pixels.
        int h = 20 + lines * lh;

        guiGraphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xAA00A2FF);
        guiGraphics.m_280509_(x, y, x + w, y + h, 0xD8050510);

        int tx = x + 4, ty = y + 4;

        String name = mc.f_91074_.m_7755_().getString();
        // Long names are cut to 10 characters to sit beside the rank tag.
        if (name.length() > 10) name = name.substring(0, 10);
        guiGraphics.m_280056_(mc.f_91062_, "[" + ClientStatsData.getRank() + "] " + name, tx, ty, ClientStatsData.getRankColor(), true);
        ty += lh;

        if (!title.isEmpty()) {
            guiGraphics.m_280056_(mc.f_91062_, title, tx, ty, 0xAA66FF, true);
            ty += lh;
        }

        guiGraphics.m_280056_(mc.f_91062_, "Lv." + ClientStatsData.getLevel(), tx, ty, 0xA2FF, true);
        ty += lh;

        int xN = ClientStatsData.getXp(), xM = ClientStatsData.getXpNeeded();
        guiGraphics.m_280056_(mc.f_91062_, "XP " + xN + "/" + xM, tx, ty, 0xFFFF00, true);
        // Steps one pixel less than a line so the bar sits just under the text, and the following
        // 4 clears the 2-pixel bar.
        ty += lh - 1;
        bar(guiGraphics, tx, ty, w - 8, 2, xN, xM, 0xFFFFFF00);
        ty += 4;

        int mN = ClientStatsData.getMana(), mM = ClientStatsData.getMaxMana();
        guiGraphics.m_280056_(mc.f_91062_, "MP " + mN + "/" + mM, tx, ty, 0xFFFF, true);
        ty += lh - 1;
        bar(guiGraphics, tx, ty, w - 8, 2, mN, mM, 0xFF00FFFF);
        ty += 4;

        guiGraphics.m_280056_(mc.f_91062_, "S" + ClientStatsData.getStrength() + " A" + ClientStatsData.getAgility() + " V" + ClientStatsData.getVitality(), tx, ty, 0xCCCCCC, true);
        ty += lh;
        guiGraphics.m_280056_(mc.f_91062_, "I" + ClientStatsData.getIntelligence() + " L" + ClientStatsData.getLuck(), tx, ty, 0xCCCCCC, true);
        ty += lh;
        guiGraphics.m_280056_(mc.f_91062_, "Sh " + ClientStatsData.getShadowsStored() + "/" + ClientStatsData.getMaxShadows(), tx, ty, 0xBB66FF, true);
        if (ClientStatsData.getShadowsActive() > 0) {
            // The active count shares the row, 65 pixels to the right, so ty is not advanced for
            // it.
            guiGraphics.m_280056_(mc.f_91062_, "+" + ClientStatsData.getShadowsActive(), tx + 65, ty, 0xDD88FF, true);
        }
        ty += lh;
        guiGraphics.m_280056_(mc.f_91062_, "Souls:" + ClientStatsData.getSouls() + " K:" + ClientStatsData.getTotalKills(), tx, ty, 0xAA8800, true);
        ty += lh;

        if (ClientStatsData.getAgility() >= 5) {
            guiGraphics.m_280056_(mc.f_91062_, "DblJump", tx, ty, 0x44AA44, true);
            ty += lh;
        }
        if (ClientStatsData.isManaShieldActive()) {
            guiGraphics.m_280056_(mc.f_91062_, "Shield ON", tx, ty, 0xCCFF, true);
            ty += lh;
        }
        // Shown when m_21223_ is at most a quarter of m_21233_ and strength is at least 5, so 5
        // against 20 qualifies.
        if (mc.f_91074_.m_21223_() <= mc.f_91074_.m_21233_() * 0.25f && ClientStatsData.getStrength() >= 5) {
            guiGraphics.m_280056_(mc.f_91062_, "BERSERKER", tx, ty, 0xFF2222, true);
            ty += lh;
        }

        int pts = ClientStatsData.getStatPoints();
        if (pts > 0) {
            // Last row, so ty is not advanced after it.
            guiGraphics.m_280056_(mc.f_91062_, pts + "pts [K][B]", tx, ty, 0xFFAA00, true);
        }
    };

    /**
     * The first, full-width rectangle is drawn regardless, and the coloured one is scaled by v/m:
     * v=30, m=120, w=112 gives 3360/120=28 pixels. Math.min caps it at w when v exceeds m, and an
     * m of 0 skips it to avoid dividing by zero.
     */
    private static void bar(GuiGraphics g, int x, int y, int w, int h, int v, int m, int c) {
        g.m_280509_(x, y, x + w, y + h, 0xFF222233);
        if (m > 0) g.m_280509_(x, y, x + Math.min(w, v * w / m), y + h, c);
    }
}
