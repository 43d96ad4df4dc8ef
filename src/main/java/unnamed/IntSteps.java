/*
 * An arithmetic progression of ints from first towards last by step, last included when reached.
 * The values are kept as given, which is exact for the steps of 1 and -1 the callers use.
 */
package unnamed;

public class IntSteps {
    public final int first;
    public final int last;
    public final int step;

    public IntSteps(int first, int last, int step) {
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        }
        this.first = first;
        this.last = last;
        this.step = step;
    }
}
