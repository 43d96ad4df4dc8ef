/*
 * Stand-in (Compose runtime adapter): the real composer's compound key hash at the current
 * position (what Compose calls currentCompositeKeyHash).
 */
package unnamed;

public final class KeyHashes {
    private KeyHashes() {
    }

    public static int current(UiComposer c) {
        return c.composer.getCompoundKeyHash();
    }
}
