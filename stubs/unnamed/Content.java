/*
 * Stand-in (Compose runtime adapter): item content of a lazy layout. render invokes the block
 * for the item with the given key.
 */
package unnamed;

public interface Content {
    void render(Object key, Object block, UiComposer composer, int changed);
}
