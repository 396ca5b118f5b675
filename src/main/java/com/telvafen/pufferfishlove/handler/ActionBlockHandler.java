/*
 * Keeps one shared flag saying whether a PufferfishLoveEntity exists, and cancels every player
 * interaction event handled here while it is set. Player ticks drive a counter that triggers a
 * rescan every tenth tick, and the sky and input classes read the same flag through the getter.
 */
package com.telvafen.pufferfishlove.handler;

import com.telvafen.pufferfishlove.entity.PufferfishLoveEntity;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.ArrowLooseEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pufferfishlove")
public class ActionBlockHandler {
    
    /**
     * Shared by all players and by both sides running in one process; it holds the result of
     * whichever player's level was scanned last.
     */
    public static boolean isTargetEntityPresent = false;
    /**
     * One counter across all players, so with two players ticking it reaches 10 after five rounds
     * of ticks.
     */
    private static int checkTicks = 0;

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            checkTicks++;
            if (checkTicks >= 10) {
                checkTicks = 0;
                Level level = event.player.m_9236_();
                // Cleared before each scan so an entity that vanished turns the flag off on the
                // next pass.
                isTargetEntityPresent = false;
                
                if (level instanceof ServerLevel serverLevel) {
                    // Stops at the first match; the whole entity list is walked only when none
                    // exists.
                    for (Entity entity : serverLevel.m_8583_()) {
                        if (entity instanceof PufferfishLoveEntity) {
                            isTargetEntityPresent = true;
                            break;
                        }
                    }
                } else {
                    // Client side check
                    List<PufferfishLoveEntity> entities = level.m_45976_(PufferfishLoveEntity.class, event.player.m_20191_().m_82400_(9999.0));
                    isTargetEntityPresent = !entities.isEmpty();
                }
                
                if (isTargetEntityPresent() && level instanceof ServerLevel serverLevel) {
                    // The call runs only when this check returns false, so once it reports true
                    // later scans skip it.
                    if (!serverLevel.m_46471_()) {
                        serverLevel.m_8606_(0, 12000, true, true);
                    }
                }
            }
        }
    }

    // --- Actions Interception ---

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Each handler below cancels its event purely on the flag, whoever the player, target or
        // item.
        if (isTargetEntityPresent) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        if (isTargetEntityPresent) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        if (isTargetEntityPresent) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onAttackEntity(AttackEntityEvent event) {
        if (isTargetEntityPresent) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (isTargetEntityPresent) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
         if (isTargetEntityPresent) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onArrowLoose(ArrowLooseEvent event) {
        if (isTargetEntityPresent) {
            event.setCanceled(true);
        }
    }

    // --- Getter for other handlers ---
    
    public static boolean isTargetEntityPresent() {
        return isTargetEntityPresent;
    }
}
