/*
 * Stand-in for Compose UI's Arrangement constants.
 */
package unnamed;

public final class Arrangements {
    private Arrangements() {
    }

    public static final SpacedArrangement TOP = new SpacedArrangement(0F, new SpacingAligner((byte) 0));
}
