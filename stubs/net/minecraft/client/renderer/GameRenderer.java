// Stand-in for the game's GameRenderer.
package net.minecraft.client.renderer;

public class GameRenderer {
    public static String m_172811_() { return "position_color"; }
}
