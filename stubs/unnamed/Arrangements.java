/*
 * Stand-in for Compose UI's Arrangement constants (not served for Android).
 */
package unnamed;

public final class Arrangements {
    private Arrangements() {
    }

    /** Children stacked from the top with no gap. */
    public static final SpacedArrangement TOP = new SpacedArrangement(0F, new SpacingAligner((byte) 0));
}
