/*
 * Stand-in (Compose runtime): the real composer's compound key hash.
 */
package unnamed;

public final class KeyHashes {
    private KeyHashes() {
    }

    public static int current(UiComposer c) {
        return c.composer.getCompoundKeyHash();
    }
}
