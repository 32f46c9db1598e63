// Stand-in for Minecraft 1.20.1's NarrationElementOutput: narration is not spoken here.
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {}
