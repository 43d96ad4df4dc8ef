/*
 * The SVG "T" path command: a smooth quadratic whose control point mirrors the previous
 * quadratic's, ending at (x, y).
 */
package unnamed;

public final class ReflectiveQuadCommand extends PathCommand {
    public final float x;
    public final float y;

    public ReflectiveQuadCommand(float x, float y) {
        super(1);
        this.x = x;
        this.y = y;
    }
}
