// Stand-in for Minecraft 1.20.1's MutableComponent: text with appended siblings; styles are not drawn here.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final StringBuilder text;

    MutableComponent(String text) { this.text = new StringBuilder(text); }

    /** append */
    public MutableComponent m_7220_(Component sibling) { text.append(sibling.getString()); return this; }
    /** withStyle(ChatFormatting) */
    public MutableComponent m_130940_(ChatFormatting format) { return this; }
    /** withStyle(ChatFormatting...) */
    public MutableComponent m_130944_(ChatFormatting... formats) { return this; }

    @Override
    public String getString() { return text.toString(); }
}
