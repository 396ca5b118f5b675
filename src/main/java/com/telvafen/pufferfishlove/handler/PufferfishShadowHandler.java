/*
 * On every server level tick, re-announces each PufferfishLoveEntity to nearby players by sending
 * a fresh spawn packet, a teleport and an entity data packet. It also cancels attacks and
 * right-click interactions aimed at the entity, whatever the presence flag in ActionBlockHandler
 * says.
 */
package com.telvafen.pufferfishlove.handler;

import com.telvafen.pufferfishlove.entity.PufferfishLoveEntity;

import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundSetEntityDataPacket;
import net.minecraft.network.protocol.game.ClientboundTeleportEntityPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pufferfishlove")
public class PufferfishShadowHandler {

    @SubscribeEvent
    public static void onWorldTick(TickEvent.LevelTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        if (!(event.level instanceof ServerLevel serverLevel)) return;

        // Iterate over all entities in the level
        for (Entity entity : serverLevel.m_8583_()) {
            if (entity instanceof PufferfishLoveEntity puffer) {
                double shadowX = puffer.m_20185_();
                double shadowY = puffer.m_20186_();
                double shadowZ = puffer.m_20189_();

                // Resend the spawn packet to every player within 64 blocks
                for (ServerPlayer player : serverLevel.m_6907_()) {
                    // 4096 is 64 squared, compared against a squared distance; a player 70 blocks
                    // away gets nothing.
                    if (player.m_20275_(shadowX, shadowY, shadowZ) < 4096.0) {
                        // Send absolute spawn packet
                        ClientboundAddEntityPacket spawnPacket = new ClientboundAddEntityPacket(
                            puffer.m_19879_(),
                            puffer.m_20148_(),
                            shadowX, shadowY, shadowZ,
                            puffer.m_146909_(),
                            puffer.m_146908_(),
                            puffer.m_6095_(),
                            0,
                            puffer.m_20184_(),
                            puffer.m_6080_()
                        );
                        // Sent again on every tick the player stays in range, not only when the
                        // entity first comes into view.
                        player.f_8906_.m_9829_(spawnPacket);
                        
                        // Also send teleport to be 100% sure
                        ClientboundTeleportEntityPacket tpPacket = new ClientboundTeleportEntityPacket(puffer);
                        // The teleport packet reads its position from the entity itself rather
                        // than the coordinates captured above.
                        player.f_8906_.m_9829_(tpPacket);

                        // Sync the entity data
                        ClientboundSetEntityDataPacket dataPacket = new ClientboundSetEntityDataPacket(
                            puffer.m_19879_(),
                            puffer.m_20088_().m_252804_()
                        );
                        // Three packets per entity per player per tick; with two pufferfish and
                        // three players in range that is 18 packets a tick.
                        player.f_8906_.m_9829_(dataPacket);
                    }
                }
            }
        }
    }

    // --- Interaction Blocking ---

    @SubscribeEvent
    public static void onLeftClickShadow(AttackEntityEvent event) {
        if (event.getTarget() instanceof PufferfishLoveEntity) {
            // Cancels attacks on the entity itself even when ActionBlockHandler's flag is clear.
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickShadow(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof PufferfishLoveEntity) {
            // Same for right-click interaction; EntityInteractSpecific is left to
            // ActionBlockHandler's flag check.
            event.setCanceled(true);
        }
    }
}
