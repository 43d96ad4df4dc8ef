/*
 * The SVG "a" path command (relative; flags as in ArcCommand).
 */
package unnamed;

/**
 * Holds an elliptical arc's radii, its x-axis rotation theta, the large-arc and sweep flags, and
 * the end point as an offset (dx, dy) from the pen; kind 3 leaves isCurve and isQuad both false.
 */
public final class RelativeArcCommand extends PathCommand {
    public final float horizontalRadius;
    public final float verticalRadius;
    public final float theta;
    public final boolean largeArc;
    public final boolean sweep;
    public final float dx;
    public final float dy;

    public RelativeArcCommand(float horizontalRadius, float verticalRadius, float theta, boolean largeArc, boolean sweep, float dx,
            float dy) {
        super(3);
        this.horizontalRadius = horizontalRadius;
        this.verticalRadius = verticalRadius;
        this.theta = theta;
        this.largeArc = largeArc;
        this.sweep = sweep;
        this.dx = dx;
        this.dy = dy;
    }
}
