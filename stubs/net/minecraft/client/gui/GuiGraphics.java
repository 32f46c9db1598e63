// Stand-in for Minecraft 1.20.1's GuiGraphics: no renderer is rebuilt; it records the text, items
// and missing textures that a frame draws, with their places. Fills are not recorded.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {}

    /** drawString */
    public int m_280056_(Font font, String text, int x, int y, int rgb, boolean shadow) {
        drawn.add("\"" + text + "\" at " + x + "," + y);
        return x + font.width(text);
    }

    /** drawCenteredString */
    public void m_280137_(Font font, String text, int x, int y, int rgb) {
        m_280056_(font, text, x - font.width(text) / 2, y, rgb, true);
    }

    /** blit */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int w, int h, int texW, int texH) {
        // Draws nothing and logs only textures absent from the classpath; Minecraft draws them.
        if (GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null)
            drawn.add("missing texture " + texture + " at " + x + "," + y);
    }

    public void renderItem(ItemStack stack, int x, int y) { drawn.add("item " + stack + " at " + x + "," + y); }
}
