/*
 * Stand-in for Compose UI's Alignment constants, plus MapKeySet's end marker.
 */
package unnamed;

public final class LayoutConstants {
    private LayoutConstants() {
    }

    public static final AxisAlignment START = new AxisAlignment(-1F, -1F);
    public static final AxisAlignment CENTER = new AxisAlignment(0F, 0F);
    public static final AxisAlignment TOP_START = new AxisAlignment(-1F, -1F);

    public static final Object END_MARKER = new Object();
}
