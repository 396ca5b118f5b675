// Stand-in for the game's ServerGamePacketListenerImpl.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

public class ServerGamePacketListenerImpl {
    public final List<Object> sent = new ArrayList<>();

    /**
     * Keeps each packet in the list instead of sending it to a client as the game does.
     */
    public void m_9829_(Object packet) { sent.add(packet); }
}
