/*
 * The drawing target of AppHelpersKt.drawPathNodes and drawArc.
 */
package unnamed;

import android.graphics.Path;

/**
 * Wraps an android.graphics.Path, and cubicTo passes its control points and end point straight to
 * Path.cubicTo, in absolute coordinates.
 */
public final class PathTarget {
    public final Path path;

    public PathTarget(Path path) {
        this.path = path;
    }

    public final void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3) {
        path.cubicTo(x1, y1, x2, y2, x3, y3);
    }
}
