/*
 * The SVG "m" path command: starts a new subpath at the pen position moved by (dx, dy).
 */
package unnamed;

public final class RelativeMoveCommand extends PathCommand {
    public final float dx;
    public final float dy;

    public RelativeMoveCommand(float dx, float dy) {
        super(3);
        this.dx = dx;
        this.dy = dy;
    }
}
