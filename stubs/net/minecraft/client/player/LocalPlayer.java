// Stand-in for the game's LocalPlayer.
package net.minecraft.client.player;

import net.minecraft.network.chat.Component;

public class LocalPlayer extends net.minecraft.world.entity.player.Player {
    public Component actionBar;

    public LocalPlayer(net.minecraft.client.multiplayer.ClientLevel level) { super(level); }

    public void m_5661_(Component message, boolean overlay) {
        // Messages without overlay are dropped here.
        if (overlay) actionBar = message;
    }
}
