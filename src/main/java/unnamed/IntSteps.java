/*
 * An arithmetic progression of ints from first towards last by step.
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
