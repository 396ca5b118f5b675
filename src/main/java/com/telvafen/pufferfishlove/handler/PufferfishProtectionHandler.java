/*
 * Re-applies a revive routine to the pufferfish entity whenever it joins a level and on every
 * living tick, and on the server also asks EntityCallbackUtil to rebuild its level callback. An
 * entity is recognised by its class's simple name or by its registry id string; either test is
 * enough.
 */
package com.telvafen.pufferfishlove.handler;

import com.telvafen.pufferfishlove.util.EntityCallbackUtil;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pufferfishlove", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class PufferfishProtectionHandler {

    private static final String TARGET_ID = "pufferfishlove:pufferfishlove";
    private static final String TARGET_CLASS = "PufferfishLoveEntity";

    private static boolean isTarget(Entity entity) {
        if (entity == null) return false;
        
        // Match by class name
        if (entity.getClass().getSimpleName().equals(TARGET_CLASS)) return true;
        
        // Match by registry ID
        try {
            return TARGET_ID.equals(entity.m_6095_().toString());
        } catch (Exception e) {
            // A failure while reading the type counts as no match rather than stopping the tick.
            return false;
        }
    }

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        Entity entity = event.getEntity();
        if (isTarget(entity)) {
            setInvulnerable(entity, true);
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        Entity entity = event.getEntity();
        if (isTarget(entity)) {
            setInvulnerable(entity, true);
            
            // Rebuild the entity's level callback on the server
            if (entity.m_9236_() instanceof ServerLevel serverLevel) {
                EntityCallbackUtil.tryRebuildEntityLevelCallback(serverLevel, entity);
            }
        }
    }

    public static void setInvulnerable(Entity entity, boolean invulnerable) {
        if (entity instanceof LivingEntity livingEntity) {
            // Passing false does nothing; the method only ever revives and tags.
            if (invulnerable) {
                // Revive the entity and reset its death state
                revive(livingEntity);
                livingEntity.getPersistentData().m_128379_("PufferfishInvulnerable", true);
            }
        }
    }

    private static void revive(LivingEntity livingEntity) {
        try {
            // All steps share one try, so an exception at any step skips the rest, including the
            // added-to-world call at the end.
            livingEntity.revive();
            livingEntity.m_20088_().m_135381_(LivingEntity.f_20961_, 20.0F);
            livingEntity.f_20890_ = false;
            livingEntity.f_20919_ = 0;
            livingEntity.f_20916_ = 0;
            livingEntity.m_20124_(Pose.STANDING);
            // Clears the removal reason, the same field PufferfishResurrectionHandler compares
            // with UNLOADED_TO_CHUNK.
            livingEntity.f_146795_ = null;
            livingEntity.onAddedToWorld(); 
        } catch (Exception e) {
            // Ignore errors during revive attempt
        }
    }
}
