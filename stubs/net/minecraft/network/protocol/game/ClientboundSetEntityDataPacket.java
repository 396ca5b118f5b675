// Stand-in for the game's ClientboundSetEntityDataPacket.
package net.minecraft.network.protocol.game;

public record ClientboundSetEntityDataPacket(int id, java.util.List<Object> packedItems) {
}
