package com.telvafen.pufferfishlove.handler;

import com.telvafen.pufferfishlove.entity.PufferfishLoveEntity;
import com.telvafen.pufferfishlove.init.ModEntities;

import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pufferfishlove")
public class PufferfishResurrectionHandler {

    // Store properties of the original entity
    private static PufferfishLoveEntity entity = null;
    private static ServerLevel level = null;
    private static double x, y, z;
    private static float yaw, pitch;

    @SubscribeEvent
    public static void onEntityJoin(EntityJoinLevelEvent event) {
        if (!(event.getLevel() instanceof ServerLevel serverLevel)) return;

        if (event.getEntity() instanceof PufferfishLoveEntity puffer) {
            // Comparing identity keeps the replacement spawned below from resetting the saved
            // position when it joins.
            if (entity == puffer) return; // Already tracking this one

            // New entity found: Update tracking
            entity = puffer;
            level = serverLevel;
            x = puffer.m_20185_();
            y = puffer.m_20186_();
            z = puffer.m_20189_();
            yaw = puffer.m_146908_();
            pitch = puffer.m_146909_();
        }
    }

    @SubscribeEvent
    public static void onLevelTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;

        // Only handle resurrection for the level where it was born
        if (level == null || serverLevel != level) return;

        // Check if current tracked entity is dead or gone; one unloaded with its chunk comes back when it loads
        if (entity != null && (!entity.m_213877_() && entity.m_6084_()
                || entity.f_146795_ == PufferfishLoveEntity.RemovalReason.UNLOADED_TO_CHUNK)) return;

        // Entity is dead (removed or not alive). Resurrect it!
        
        // Capture the old id for cleanup
        int oldEntityId = (entity != null) ? entity.m_19879_() : -1;

        PufferfishLoveEntity newEntity = ModEntities.PUFFERFISH_LOVE.get().m_20615_(serverLevel);
        // If creating the entity fails, the check runs again on the next tick.
        if (newEntity == null) return;

        // Set properties immediately
        newEntity.m_7678_(x, y, z, yaw, pitch);
        // The anchor is set before spawning, so the new entity stays at the saved position from
        // its first tick.
        newEntity.setAbsoluteAnchor(x, y, z);

        // Update the tracker immediately
        entity = newEntity;

        // Spawn directly
        serverLevel.m_7967_(newEntity);

        // Send ClientboundRemoveEntitiesPacket for the old entity
        if (oldEntityId != -1) {
            // The old id is removed on clients within 64 blocks (4096 is 64 squared) so no copy of
            // the old entity lingers.
            ClientboundRemoveEntitiesPacket removePacket = new ClientboundRemoveEntitiesPacket(oldEntityId);
            for (ServerPlayer player : serverLevel.m_6907_()) {
                if (player.m_20275_(x, y, z) < 4096.0) {
                    player.f_8906_.m_9829_(removePacket);
                }
            }
        }
    }
}
