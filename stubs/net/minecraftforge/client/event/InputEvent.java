// Stand-in for Forge's InputEvent.
package net.minecraftforge.client.event;

public class InputEvent extends net.minecraftforge.eventbus.api.Event {
    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final String key;
        private boolean swingHand = true;

        /**
         * Keyed by a plain string here, while Forge's event carries a key mapping and hand.
         */
        public InteractionKeyMappingTriggered(String key) { this.key = key; }
        public boolean isAttack() { return key.equals("attack"); }
        public boolean isUseItem() { return key.equals("use"); }
        public void setSwingHand(boolean value) { swingHand = value; }
        public boolean shouldSwingHand() { return swingHand; }
    }
}
