/*
 * Finds segment boundaries in a text; -1 when there is none.
 */
package unnamed;

public interface RunHelper {
    int nextEndBoundary(int offset);

    int previousStartBoundary(int offset);

    int nextStartBoundary(int offset);

    int previousEndBoundary(int offset);
}
