/*
 * The "closed, no segment" sentinel of a segment-or-closed slot, compared by identity.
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
