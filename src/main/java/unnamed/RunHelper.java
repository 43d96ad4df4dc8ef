/*
 * Finds segment boundaries in a text (graphemes or words, for example). Each method returns -1 when
 * there is no such boundary: nextStartBoundary/nextEndBoundary look after the offset,
 * previousStartBoundary/previousEndBoundary before it.
 */
package unnamed;

public interface RunHelper {
    int nextEndBoundary(int offset);

    int previousStartBoundary(int offset);

    int nextStartBoundary(int offset);

    int previousEndBoundary(int offset);
}
