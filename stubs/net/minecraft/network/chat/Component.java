// Stand-in for the game's Component.
package net.minecraft.network.chat;

public interface Component {
    static MutableComponent m_237119_() { return m_237113_(""); }
    static MutableComponent m_237113_(String text) { return new MutableComponent(text); }
}
