// Stand-in for Minecraft's RenderSystem, part of the stand-in renderer: it keeps the bound texture.
package com.mojang.blaze3d.systems;

import net.minecraft.class_2960;

public class RenderSystem {
    /** The texture that the next textured draw uses. */
    public static class_2960 texture;

    public static void setShaderTexture(int unit, class_2960 id) {
        texture = id;
    }

    /** The stand-in prints colours as they are passed, so no tint is kept. */
    public static void setShaderColor(float red, float green, float blue, float alpha) {
    }
}
