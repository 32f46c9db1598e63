// Stand-in for Minecraft 1.20.1's Minecraft (the client): its player, options, font and open screen.
// The client and the integrated server share one player object here.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.player.Player;

public class Minecraft {
    /** The GUI-scaled size of the default 854x480 window. */
    public static final int GUI_WIDTH = 427, GUI_HEIGHT = 240;
    private static final Minecraft INSTANCE = new Minecraft();

    /** font */
    public final Font f_91062_ = new Font();
    /** options */
    public final Options f_91066_ = new Options();
    /** player */
    public Player f_91074_;
    /** screen */
    public Screen f_91080_;

    /** getInstance */
    public static Minecraft m_91087_() { return INSTANCE; }

    /** setScreen */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }
}
