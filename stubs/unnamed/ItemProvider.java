/*
 * Stand-in (Compose runtime adapter): the provider of a lazy layout's items.
 */
package unnamed;

public interface ItemProvider {
    void item(int index, Object key, UiComposer composer, int changed);
}
