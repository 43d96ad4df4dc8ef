/*
 * Identifies a context menu entry; two keys with the same value are the same key.
 */
package unnamed;

public final class MenuKey {
    public final int value;

    public MenuKey(int value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof MenuKey && ((MenuKey) other).value == value;
    }

    @Override
    public int hashCode() {
        return value;
    }
}
