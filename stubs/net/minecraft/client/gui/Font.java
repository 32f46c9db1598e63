// Stand-in for Minecraft 1.20.1's Font: text width in GUI pixels (6 a character, as the default font's
// letters mostly are).
package net.minecraft.client.gui;

public class Font {
    public int width(String text) { return text.length() * 6; }
}
