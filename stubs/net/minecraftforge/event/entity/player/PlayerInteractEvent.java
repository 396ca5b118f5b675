// Stand-in for Forge's PlayerInteractEvent.
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;

public class PlayerInteractEvent extends net.minecraftforge.eventbus.api.Event {
    private final Entity target;

    private PlayerInteractEvent() { this(null); }
    private PlayerInteractEvent(Entity target) { this.target = target; }
    public Entity getTarget() { return target; }

    /**
     * Block and item click events carry no player, hand or position here, and their target is
     * null.
     */
    public static class RightClickBlock extends PlayerInteractEvent {
    }

    public static class RightClickItem extends PlayerInteractEvent {
    }

    public static class LeftClickBlock extends PlayerInteractEvent {
    }

    public static class EntityInteract extends PlayerInteractEvent {
        public EntityInteract(Entity target) { super(target); }
    }

    public static class EntityInteractSpecific extends PlayerInteractEvent {
        public EntityInteractSpecific(Entity target) { super(target); }
    }
}
