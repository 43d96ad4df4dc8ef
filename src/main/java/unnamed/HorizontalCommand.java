/*
 * The SVG "H" path command: a horizontal line to x.
 */
package unnamed;

public final class HorizontalCommand extends PathCommand {
    public final float x;

    public HorizontalCommand(float x) {
        super(3);
        this.x = x;
    }
}
