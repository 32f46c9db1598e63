// Stand-in for Minecraft 1.20.1's ChatFormatting: the formats the mod names.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GRAY, DARK_AQUA, AQUA, DARK_RED, RED, DARK_PURPLE, LIGHT_PURPLE, GOLD, YELLOW, GREEN, BOLD
}
