/*
 * The SVG "l" path command: a straight line to the pen position moved by (dx, dy).
 */
package unnamed;

public final class RelativeLineCommand extends PathCommand {
    public final float dx;
    public final float dy;

    public RelativeLineCommand(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }
}
