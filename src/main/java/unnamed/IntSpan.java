/*
 * A closed range of ints [first, last], walked upwards one by one.
 */
package unnamed;

public final class IntSpan extends IntSteps {
    public IntSpan(int first, int last, int step) {
        super(first, last, step);
    }
}
