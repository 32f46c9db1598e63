// Stand-in for Minecraft 1.20.1's RenderSystem: no renderer is rebuilt, so shader state is ignored.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    /**
     * Ignored; Minecraft tints whatever is drawn after it.
     */
    public static void setShaderColor(float r, float g, float b, float a) {}
}
