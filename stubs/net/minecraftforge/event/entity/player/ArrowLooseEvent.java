// Stand-in for Forge's ArrowLooseEvent.
package net.minecraftforge.event.entity.player;

public class ArrowLooseEvent extends net.minecraftforge.eventbus.api.Event {
}
