/*
 * Declares the mod's single entity type in a deferred entity-type register under the mod's id. The
 * type is built only once the register is attached to a mod bus and RegisterEvent is posted; after
 * that, RegistryObject.get() returns it.
 */
package com.telvafen.pufferfishlove.init;

import com.telvafen.pufferfishlove.Pufferfish;
import com.telvafen.pufferfishlove.entity.PufferfishLoveEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, Pufferfish.MODID);

    // A pufferfish's own category and size.
    public static final RegistryObject<EntityType<PufferfishLoveEntity>> PUFFERFISH_LOVE = ENTITY_TYPES.register("pufferfishlove",
            () -> EntityType.Builder.m_20704_(PufferfishLoveEntity::new, MobCategory.WATER_AMBIENT).m_20699_(0.7F, 0.7F).m_20712_("pufferfishlove"));

    /**
     * Must receive the mod bus before RegisterEvent is posted, or the type is never registered.
     */
    public static void register(IEventBus modBus) {
        ENTITY_TYPES.register(modBus);
    }
}
