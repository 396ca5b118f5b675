package com.telvafen.pufferfishlove.util;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class EntityCallbackUtil {

    /**
     * A removed entity loses its level callback, and reviving it does not bring that back: when the
     * level no longer holds the entity, it is added again, which gives it a new callback. Returns
     * whether it was added.
     */
    public static boolean tryRebuildEntityLevelCallback(ServerLevel level, Entity entity) {
        for (Entity held : level.m_8583_()) {
            if (held == entity) {
                return false;
            }
        }
        return level.m_7967_(entity);
    }
}
