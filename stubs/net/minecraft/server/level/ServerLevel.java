// Stand-in for the game's ServerLevel.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;

public class ServerLevel extends net.minecraft.world.level.Level {
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel() { super(false); }
    public Iterable<Entity> m_8583_() { return entities; }
    public List<ServerPlayer> m_6907_() { return players; }

    /**
     * Adds the entity even when it is already held, unlike the game's.
     */
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entity.onAddedToWorld();
        return entities.add(entity);
    }

    /**
     * The times are ignored here, unlike the game's.
     */
    public void m_8606_(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }
}
