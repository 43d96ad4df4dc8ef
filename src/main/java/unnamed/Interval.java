/*
 * One interval of an IntervalVector: size items starting at startIndex.
 */
package unnamed;

public final class Interval {
    public final int startIndex;
    public final int size;

    public Interval(int startIndex, int size) {
        this.startIndex = startIndex;
        this.size = size;
    }
}
