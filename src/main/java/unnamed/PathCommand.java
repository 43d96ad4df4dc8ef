/*
 * Base of the vector path commands: kind 1 quadratic, 2 cubic, 3 neither (for smooth reflection).
 */
package unnamed;

public abstract class PathCommand {
    public final boolean isCurve;
    public final boolean isQuad;

    protected PathCommand(int kind) {
        this.isQuad = kind == 1;
        this.isCurve = kind == 2;
    }
}
