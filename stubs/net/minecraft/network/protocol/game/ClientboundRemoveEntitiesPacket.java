// Stand-in for the game's ClientboundRemoveEntitiesPacket.
package net.minecraft.network.protocol.game;

public record ClientboundRemoveEntitiesPacket(int... ids) {
}
