/*
 * Stand-in (Compose runtime): item content of a lazy layout.
 */
package unnamed;

public interface Content {
    void render(Object key, Object block, UiComposer composer, int changed);
}
