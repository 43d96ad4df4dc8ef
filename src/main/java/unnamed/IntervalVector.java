/*
 * A growable array of Interval entries kept sorted by startIndex, as AppHelpersKt.findIntervalIndex
 * expects. Only the first size slots of content are in use.
 */
package unnamed;

import java.util.Arrays;

public final class IntervalVector {
    public Object[] content = new Object[16];
    public int size;

    /**
     * Appends an interval; the caller adds them in increasing startIndex order.
     */
    public final void add(Interval interval) {
        if (size == content.length) {
            content = Arrays.copyOf(content, size * 2);
        }
        content[size++] = interval;
    }
}
