/*
 * Stand-in (Compose runtime adapter): the provider of a lazy layout's items; item composes the
 * item at index under its key.
 */
package unnamed;

public interface ItemProvider {
    void item(int index, Object key, UiComposer composer, int changed);
}
