// Stand-in for the game's ClientboundTeleportEntityPacket.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.Entity;

public record ClientboundTeleportEntityPacket(int id, double x, double y, double z) {
    /**
     * Drops the rotation and ground flag.
     */
    public ClientboundTeleportEntityPacket(Entity e) { this(e.m_19879_(), e.m_20185_(), e.m_20186_(), e.m_20189_()); }
}
