// Stand-in for the game's ClientboundAddEntityPacket.
package net.minecraft.network.protocol.game;

import java.util.UUID;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.Vec3;

/**
 * Angles and motion stay exact, unlike the game's rounding.
 */
public record ClientboundAddEntityPacket(int id, UUID uuid, double x, double y, double z, float xRot, float yRot,
        EntityType<?> type, int data, Vec3 deltaMovement, double yHeadRot) {
}
