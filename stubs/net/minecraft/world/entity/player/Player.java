// Stand-in for the game's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public abstract class Player extends net.minecraft.world.entity.LivingEntity {
    /**
     * Builds its own type with no factory, while the game's Player also takes a position, yaw and
     * profile.
     */
    protected Player(Level level) { super(new EntityType<Player>(null, 0.6F, 1.8F), level); }
}
