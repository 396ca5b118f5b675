package com.telvafen.pufferfishlove.util;

import java.awt.Color;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class RainbowTextUtil {

    /**
     * Each character gets its own colour: the hue steps evenly once round the wheel over the text,
     * starting at red.
     */
    public static MutableComponent makeRainbow(String text) {
        MutableComponent result = Component.m_237119_();
        for (int i = 0; i < text.length(); i++) {
            int rgb = Color.HSBtoRGB((float) i / text.length(), 1.0f, 1.0f) & 0xFFFFFF;
            result.m_7220_(Component.m_237113_(String.valueOf(text.charAt(i))).m_130938_(style -> style.m_178520_(rgb)));
        }
        return result;
    }
}
