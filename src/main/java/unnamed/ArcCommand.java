/*
 * The SVG "A" path command: an elliptical arc from the pen to (x, y). theta is the ellipse's
 * rotation in degrees; largeArc picks the arc of more than 180 degrees and sweep the positive-angle
 * direction, as the SVG flags do.
 */
package unnamed;

public final class ArcCommand extends PathCommand {
    public final float horizontalRadius;
    public final float verticalRadius;
    public final float theta;
    public final boolean largeArc;
    public final boolean sweep;
    public final float x;
    public final float y;

    public ArcCommand(float horizontalRadius, float verticalRadius, float theta, boolean largeArc, boolean sweep, float x,
            float y) {
        super(3);
        this.horizontalRadius = horizontalRadius;
        this.verticalRadius = verticalRadius;
        this.theta = theta;
        this.largeArc = largeArc;
        this.sweep = sweep;
        this.x = x;
        this.y = y;
    }
}
