/*
 * A text range packed into a long: start in the high 32 bits, end in the low.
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

    public static boolean isCollapsed(long range) {
        return start(range) == end(range);
    }
}
