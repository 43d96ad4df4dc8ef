/*
 * The SVG "V" path command: a vertical line to y.
 */
package unnamed;

public final class VerticalCommand extends PathCommand {
    public final float y;

    public VerticalCommand(float y) {
        super(3);
        this.y = y;
    }
}
