// Stand-in for the game's ServerPlayer.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();

    /**
     * Takes only a level, while the game's ServerPlayer also needs a server and a profile.
     */
    public ServerPlayer(ServerLevel level) { super(level); }
}
