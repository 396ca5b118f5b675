// Stand-in for Forge's AttackEntityEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;

public class AttackEntityEvent extends net.minecraftforge.eventbus.api.Event {
    private final Entity target;

    /**
     * Carries no attacking player, unlike Forge's event.
     */
    public AttackEntityEvent(Entity target) { this.target = target; }
    public Entity getTarget() { return target; }
}
