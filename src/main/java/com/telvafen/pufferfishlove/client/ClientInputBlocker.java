/*
 * Client-only listener that, while ActionBlockHandler's shared presence flag is set, swallows
 * attack and use-item key presses before the game acts on them and shows a message on the action
 * bar.
 */
package com.telvafen.pufferfishlove.client;

import com.telvafen.pufferfishlove.handler.ActionBlockHandler;
import com.telvafen.pufferfishlove.util.RainbowTextUtil;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "pufferfishlove", value = Dist.CLIENT)
public class ClientInputBlocker {

    @SubscribeEvent
    public static void onMouseInput(InputEvent.InteractionKeyMappingTriggered event) {
        if (ActionBlockHandler.isTargetEntityPresent()) {
            // Only attack and use are cancelled; any other interaction key, such as pick-block,
            // still goes through but still triggers the message below.
            if (event.isAttack() || event.isUseItem()) {
                event.setCanceled(true);
                event.setSwingHand(false);
            }

            // Show feedback to the player
            LocalPlayer player = Minecraft.m_91087_().f_91074_;
            if (player != null) {
                player.m_5661_(RainbowTextUtil.makeRainbow("Don't get mad at me over something like that! >///<"), true);  // Action bar
            }
        }
    }
}
