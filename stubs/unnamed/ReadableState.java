/*
 * Stand-in (Compose runtime adapter): a read-only state. Reading getValue() during composition
 * is tracked by the real snapshot system, so a later write recomposes the reader.
 */
package unnamed;

public interface ReadableState {
    Object getValue();
}
