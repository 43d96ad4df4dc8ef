/*
 * The SVG "M" path command: starts a new subpath at (x, y).
 */
package unnamed;

public final class MoveCommand extends PathCommand {
    public final float x;
    public final float y;

    public MoveCommand(float x, float y) {
        super(3);
        this.x = x;
        this.y = y;
    }
}
