/*
 * The SVG "A" path command (theta in degrees; largeArc and sweep as the SVG flags).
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
