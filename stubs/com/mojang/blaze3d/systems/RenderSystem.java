// Stand-in for the game's RenderSystem.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static boolean blend, depthMask = true;

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    /**
     * Empty, unlike the game's, which sets blending.
     */
    public static void defaultBlendFunc() {}
    public static void depthMask(boolean write) { depthMask = write; }
    public static void setShader(java.util.function.Supplier<?> shader) {}
}
