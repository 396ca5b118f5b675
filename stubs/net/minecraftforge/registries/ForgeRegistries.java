// Stand-in for Forge's ForgeRegistries.
package net.minecraftforge.registries;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class ForgeRegistries {
    /**
     * Plain string-keyed maps, not Forge's registry objects.
     */
    public static final Map<String, EntityType<?>> ENTITY_TYPES = new HashMap<>();
    public static final Map<String, Item> ITEMS = new HashMap<>();
}
