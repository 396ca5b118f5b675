// Stand-in for the game's Pufferfish.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

/**
 * Extends Mob directly and adds no behaviour, while the game's Pufferfish is a fish with puff
 * states.
 */
public class Pufferfish extends net.minecraft.world.entity.Mob {
    public Pufferfish(EntityType<? extends Pufferfish> type, Level level) { super(type, level); }
}
