/*
 * The SVG "T" path command: a smooth quadratic.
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
