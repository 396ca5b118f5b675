/*
 * Creates a deferred item register under the mod's id; no item is added to it here.
 */
package com.telvafen.pufferfishlove.init;

import com.telvafen.pufferfishlove.Pufferfish;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, Pufferfish.MODID);
}
