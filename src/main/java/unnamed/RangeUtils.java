/*
 * Helpers for a text range packed into a long: the start in the high 32 bits, the end in the low
 * 32 bits. The start may be after the end for a selection made backwards.
 */
package unnamed;

public final class RangeUtils {
    private RangeUtils() {
    }

    public static int start(long range) {
        return (int) (range >> 32);
    }

    public static int end(long range) {
        return (int) (range & 0xffffffffL);
    }

    /**
     * True when the range is empty, e.g. a cursor with no selection.
     */
    public static boolean isCollapsed(long range) {
        return start(range) == end(range);
    }
}
