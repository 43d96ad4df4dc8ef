/*
 * A growable array of Interval entries, sorted by startIndex as AppHelpersKt.findIntervalIndex expects.
 */
package unnamed;

import java.util.Arrays;

public final class IntervalVector {
    public Object[] content = new Object[16];
    public int size;

    public final void add(Interval interval) {
        if (size == content.length) {
            content = Arrays.copyOf(content, size * 2);
        }
        content[size++] = interval;
    }
}
