/*
 * The SVG "v" path command: a vertical line moving the pen by dy.
 */
package unnamed;

public final class RelativeVerticalCommand extends PathCommand {
    public final float dy;

    public RelativeVerticalCommand(float dy) {
        super(3);
        this.dy = dy;
    }
}
