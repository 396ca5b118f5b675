// Stand-in for Forge's RegisterEvent, which the loader posts on the mod bus.
package net.minecraftforge.registries;

public class RegisterEvent extends net.minecraftforge.eventbus.api.Event {
}
