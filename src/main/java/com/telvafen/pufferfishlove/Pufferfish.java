/*
 * Mod entry point: the constructor attaches the deferred item and entity registries to the mod
 * event bus and adds a listener that gives the custom entity type its attribute set.
 */
package com.telvafen.pufferfishlove;

import com.telvafen.pufferfishlove.init.ModEntities;
import com.telvafen.pufferfishlove.init.ModItems;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("pufferfishlove")
public class Pufferfish {
    public static final String MODID = "pufferfishlove";

    public Pufferfish() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        ModItems.ITEMS.register(modBus);
        ModEntities.register(modBus);
        modBus.addListener(this::registerAttributes);
    }

    private void registerAttributes(EntityAttributeCreationEvent event) {
        // Living entity types need attributes from this event; here the type gets Mob's base set
        // with nothing added.
        event.put(ModEntities.PUFFERFISH_LOVE.get(), Mob.m_21552_().m_22265_());
    }
}
