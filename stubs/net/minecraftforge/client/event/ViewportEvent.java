// Stand-in for Forge's ViewportEvent.
package net.minecraftforge.client.event;

public class ViewportEvent extends net.minecraftforge.eventbus.api.Event {
    private final double partialTick;

    public ViewportEvent(double partialTick) { this.partialTick = partialTick; }
    public double getPartialTick() { return partialTick; }

    public static class ComputeFogColor extends ViewportEvent {
        private float red, green, blue;

        /**
         * Colours start at zero here, while Forge's event starts from the fog colour the game
         * computed.
         */
        public ComputeFogColor(double partialTick) { super(partialTick); }

        public float getRed() { return red; }
        public float getGreen() { return green; }
        public float getBlue() { return blue; }
        public void setRed(float red) { this.red = red; }
        public void setGreen(float green) { this.green = green; }
        public void setBlue(float blue) { this.blue = blue; }
    }
}
