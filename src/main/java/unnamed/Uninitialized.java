/*
 * The "closed, no segment" sentinel of a segment-or-closed slot. It is compared by identity only,
 * is never null and is never a SegmentSlot.
 */
package unnamed;

public final class Uninitialized {
    public static final Object Value = new Uninitialized();

    private Uninitialized() {
    }

    @Override
    public String toString() {
        return "CLOSED";
    }
}
