/*
 * Paints the sky and fog in one cycling rainbow color whenever ActionBlockHandler reports the
 * entity present. getRainbowColor turns game time into a hue. onRenderSky draws a solid box around
 * the camera in that color right after the vanilla sky, and onComputeFogColor feeds the same color
 * into the fog so distant terrain blends with the box. Both handlers read only the shared flag, so
 * they switch on and off together.
 */
package com.telvafen.pufferfishlove.client;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;
import com.telvafen.pufferfishlove.handler.ActionBlockHandler;

import java.awt.Color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.joml.Matrix4f;

@Mod.EventBusSubscriber(modid = "pufferfishlove", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientSkyHandler {

    private static int getRainbowColor(float partialTicks) {
        Minecraft mc = Minecraft.m_91087_();
        // Without a loaded level, wall-clock milliseconds divided by 50 give a counter that steps
        // once per 50 ms, so the hue still moves.
        long worldTime = (mc.f_91073_ != null) ? mc.f_91073_.m_46467_() : (System.currentTimeMillis() / 50);
        
        // The hue cycles once every 360 ticks
        float time = (worldTime + partialTicks) % 360.0f;
        // Example: worldTime 540 and partialTicks 0.5 give 540.5 % 360 = 180.5, so hue is about
        // 0.501, halfway round the wheel.
        float hue = time / 360.0f; // Change hue from 0 to 1
        
        // HSBtoRGB packs the result as 0xFFRRGGBB; callers take the channels from the low three
        // bytes.
        return Color.HSBtoRGB(hue, 1.0f, 1.0f); // Full saturation and brightness
    }

    @SubscribeEvent
    public static void onRenderSky(RenderLevelStageEvent event) {
        if (!ActionBlockHandler.isTargetEntityPresent()) return;

        // AFTER_SKY follows the vanilla sky, so the box covers it, while terrain drawn afterwards
        // still appears in front.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_SKY) {
            // Render the rainbow sky as a box centered on the camera
            renderRainbowSky(event.getPoseStack(), event.getPartialTick());
        }
    }

    @SubscribeEvent
    public static void onComputeFogColor(ViewportEvent.ComputeFogColor event) {
        if (!ActionBlockHandler.isTargetEntityPresent()) return;
        
        // Take control of the fog color to make the sky look fully rainbow
        int rgb = getRainbowColor((float) event.getPartialTick());
        
        // Fog wants floats in 0..1: a channel byte of 255 becomes 1.0 and 128 about 0.502.
        float red = ((rgb >> 16) & 0xFF) / 255.0f;
        float green = ((rgb >> 8) & 0xFF) / 255.0f;
        float blue = (rgb & 0xFF) / 255.0f;
        
        event.setRed(red);
        event.setGreen(green);
        event.setBlue(blue);
    }

    private static void renderRainbowSky(PoseStack poseStack, float partialTicks) {
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // With depth writes off, the box leaves the depth buffer untouched, so later geometry is
        // not hidden behind it.
        RenderSystem.depthMask(false);
        
        // Use standard vertex color shader to apply vertex colors
        RenderSystem.setShader(GameRenderer::m_172811_);
        
        // Pushed here and popped after the upload; the two calls must stay paired or the caller's
        // pose stack is left unbalanced.
        poseStack.m_85836_();
        
        // Position matrix of the current pose
        Matrix4f matrix = poseStack.m_85850_().m_252922_();
        
        BufferBuilder buffer = Tesselator.m_85913_().m_85915_();
        // Quads take four vertices each, so the six faces below add 24; every vertex supplies a
        // position and a color, which the chosen format must match.
        buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85815_);

        // With 256 the box spans 512 units per edge around the origin of the current pose.
        float s = 256.0f; // Half the edge length of the sky box

        // Solid colors for maximum visibility
        int color = getRainbowColor(partialTicks);
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;
        int a = 255; // FULLY OPAQUE

        // Top
        buffer.m_252986_(matrix, -s,  s, -s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix,  s,  s, -s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix,  s,  s,  s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, -s,  s,  s).m_6122_(r, g, b, a).m_5752_();

        // Bottom
        buffer.m_252986_(matrix, -s, -s,  s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix,  s, -s,  s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix,  s, -s, -s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, -s, -s, -s).m_6122_(r, g, b, a).m_5752_();

        // North
        buffer.m_252986_(matrix, -s, -s, -s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix,  s, -s, -s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix,  s,  s, -s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, -s,  s, -s).m_6122_(r, g, b, a).m_5752_();

        // South
        buffer.m_252986_(matrix,  s, -s,  s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, -s, -s,  s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, -s,  s,  s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix,  s,  s,  s).m_6122_(r, g, b, a).m_5752_();

        // West
        buffer.m_252986_(matrix, -s, -s,  s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, -s, -s, -s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, -s,  s, -s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, -s,  s,  s).m_6122_(r, g, b, a).m_5752_();

        // East
        buffer.m_252986_(matrix, s, -s, -s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, s, -s,  s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, s,  s,  s).m_6122_(r, g, b, a).m_5752_();
        buffer.m_252986_(matrix, s,  s, -s).m_6122_(r, g, b, a).m_5752_();

        // Ends the buffer and draws it with the shader set above in one upload.
        BufferUploader.m_231202_(buffer.m_231175_());
        
        poseStack.m_85849_();
        // Restores the depth and blend state changed at the top so rendering after this stage
        // behaves as before.
        RenderSystem.depthMask(true);
        RenderSystem.disableBlend();
    }
}
