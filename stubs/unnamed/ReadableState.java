/*
 * Stand-in (Compose runtime): a read-only, snapshot-tracked state.
 */
package unnamed;

public interface ReadableState {
    Object getValue();
}
