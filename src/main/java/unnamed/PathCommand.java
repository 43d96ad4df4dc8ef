/*
 * Base of the vector path commands replayed by AppHelpersKt.drawPathNodes. The constructor's kind
 * sets the two reflection flags: 1 marks a quadratic command (q, Q, t, T), 2 a cubic one (c, C, s,
 * S), and any other value (3 by convention) a command that is neither.
 */
package unnamed;

public abstract class PathCommand {
    /**
     * A following smooth cubic (s, S) mirrors this command's control point only when this is true.
     */
    public final boolean isCurve;
    /**
     * A following smooth quadratic (t, T) mirrors this command's control point only when this is
     * true.
     */
    public final boolean isQuad;

    protected PathCommand(int kind) {
        this.isQuad = kind == 1;
        this.isCurve = kind == 2;
    }
}
