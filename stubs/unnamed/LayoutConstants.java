/*
 * Stand-in for Compose UI's Alignment constants (not served for Android), plus the end marker
 * MapKeySet uses.
 */
package unnamed;

public final class LayoutConstants {
    private LayoutConstants() {
    }

    /** Horizontal: start of the column. */
    public static final AxisAlignment START = new AxisAlignment(-1F, -1F);
    /** Centred on both axes (a column reads only the horizontal part). */
    public static final AxisAlignment CENTER = new AxisAlignment(0F, 0F);
    /** Box alignment: top-start corner. */
    public static final AxisAlignment TOP_START = new AxisAlignment(-1F, -1F);

    /** A unique marker object for MapKeySet. */
    public static final Object END_MARKER = new Object();
}
