// Stand-in for the game's BufferBuilder.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class BufferBuilder {
    private final List<Vertex> vertices = new ArrayList<>();
    private VertexFormat.Mode mode;
    private Vector3f position;
    private int argb;

    /**
     * The format is ignored, unlike the game's builder, which lays each vertex out by it.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        this.mode = mode;
        vertices.clear();
    }

    public BufferBuilder m_252986_(Matrix4f pose, float x, float y, float z) {
        position = pose.transformPosition(new Vector3f(x, y, z));
        return this;
    }

    public BufferBuilder m_6122_(int red, int green, int blue, int alpha) {
        argb = alpha << 24 | red << 16 | green << 8 | blue;
        return this;
    }

    public void m_5752_() { vertices.add(new Vertex(position, argb)); }
    public RenderedBuffer m_231175_() { return new RenderedBuffer(mode, List.copyOf(vertices)); }

    public record Vertex(Vector3f position, int argb) {}

    public record RenderedBuffer(VertexFormat.Mode mode, List<Vertex> vertices) {}
}
