/*
 * The SVG "h" path command: a horizontal line moving the pen by dx.
 */
package unnamed;

public final class RelativeHorizontalCommand extends PathCommand {
    public final float dx;

    public RelativeHorizontalCommand(float dx) {
        super(3);
        this.dx = dx;
    }
}
