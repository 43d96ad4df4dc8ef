/*
 * Checks that drawPathNodes turns path commands into the same android.graphics.Path geometry. A
 * sequence of relative, smooth and mixed commands is compared with its absolute spelling by
 * sampling both paths, and arcs with radii too small to reach their end point are checked through
 * the bounds they produce.
 */
package unnamed;

import static org.junit.Assert.*;

import android.graphics.*;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathNodesTest {
    /**
     * Replays the commands into a fresh Path through PathTarget and returns that path.
     */
    private static Path path(PathCommand... nodes) {
        PathTarget target = new PathTarget(new Path());
        AppHelpersKt.drawPathNodes(Arrays.asList(nodes), target);
        return target.path;
    }

    @Test
    public void everyCommandKindMatchesItsAbsoluteSpelling() {
        // Smooth commands mirror the last control point after a curve of their kind, and start at
        // the pen after anything else.
        Path relative = path(new MoveCommand(10, 10), new RelativeLineCommand(10, 0), new RelativeHorizontalCommand(10),
                new RelativeVerticalCommand(10), new RelativeCurveCommand(0, 10, 10, 10, 10, 0),
                new RelativeReflectiveCurveCommand(10, -10, 10, 0), new RelativeQuadCommand(0, 10, 10, 0),
                new RelativeReflectiveQuadTo(10, 0), new RelativeArcCommand(5, 5, 0, false, true, 10, 0),
                new RelativeMoveCommand(0, 10), new HorizontalCommand(90), new VerticalCommand(40), new LineCommand(80, 40),
                new ReflectiveCurveCommand(70, 50, 60, 40), new ReflectiveQuadCommand(50, 40),
                new ArcCommand(5, 5, 0, false, false, 40, 40), CloseCommand.INSTANCE,
                new RelativeReflectiveCurveCommand(5, 5, 10, 0), new RelativeReflectiveQuadTo(10, 0),
                new QuadCommand(105, 20, 110, 30), new ReflectiveQuadCommand(120, 30),
                new CurveCommand(120, 40, 130, 40, 130, 30), new ReflectiveCurveCommand(140, 20, 140, 30));
        Path absolute = path(new MoveCommand(10, 10), new LineCommand(20, 10), new LineCommand(30, 10), new LineCommand(30, 20),
                new CurveCommand(30, 30, 40, 30, 40, 20), new CurveCommand(40, 10, 50, 10, 50, 20),
                new QuadCommand(50, 30, 60, 20), new QuadCommand(70, 10, 70, 20), new ArcCommand(5, 5, 0, false, true, 80, 20),
                new MoveCommand(80, 30), new LineCommand(90, 30), new LineCommand(90, 40), new LineCommand(80, 40),
                new CurveCommand(80, 40, 70, 50, 60, 40), new QuadCommand(60, 40, 50, 40),
                new ArcCommand(5, 5, 0, false, false, 40, 40), CloseCommand.INSTANCE,
                new CurveCommand(80, 30, 85, 35, 90, 30), new QuadCommand(90, 30, 100, 30),
                new QuadCommand(105, 20, 110, 30), new QuadCommand(115, 40, 120, 30),
                new CurveCommand(120, 40, 130, 40, 130, 30), new CurveCommand(130, 20, 140, 20, 140, 30));
        // approximate returns (fraction, x, y) triples within 0.1 px, giving a point-by-point
        // comparison of the whole path.
        float[] expected = absolute.approximate(0.1f);
        // More than 100 values guarantee the comparison covers real geometry and not an empty
        // path.
        assertTrue(expected.length > 100);
        assertArrayEquals(expected, relative.approximate(0.1f), 1e-3f);
    }

    @Test
    public void arcsWithTooSmallRadiiGrowToReachTheEnd() {
        // Radius 1 cannot span 10, so it grows to just over 5: about half a circle, above the chord
        // when sweeping in the positive angle direction and below it otherwise. Radii (1, 2) turned
        // by 90 degrees grow alike, to (2.5, 5): half an ellipse 2.5 high.
        assertBounds(new float[]{0, -5, 10, 0}, new ArcCommand(1, 1, 0, false, true, 10, 0));
        assertBounds(new float[]{0, 0, 10, 2.5f}, new RelativeArcCommand(1, 2, 90, true, false, 10, 0));
    }

    private static void assertBounds(float[] expected, PathCommand arc) {
        RectF rect = new RectF();
        // Bounds are computed exactly, so control points do not widen them.
        path(new MoveCommand(0, 0), arc).computeBounds(rect, true);
        assertArrayEquals(expected, new float[]{rect.left, rect.top, rect.right, rect.bottom}, 0.05f);
    }
}
