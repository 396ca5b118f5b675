// Stand-in for the game's BufferUploader.
package com.mojang.blaze3d.vertex;

public class BufferUploader {
    public static final java.util.List<BufferBuilder.RenderedBuffer> drawn = new java.util.ArrayList<>();

    /**
     * Records instead of drawing.
     */
    public static void m_231202_(BufferBuilder.RenderedBuffer buffer) { drawn.add(buffer); }
}
