package unnamed;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.RectF;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PathNodesTest {
    private static RectF bounds(PathCommand... nodes) {
        PathTarget target = new PathTarget(new Path());
        AppHelpersKt.drawPathNodes(Arrays.asList(nodes), target);
        RectF rect = new RectF();
        target.path.computeBounds(rect, true);
        return rect;
    }

    @Test
    public void linesAndCloseReplayIntoThePath() {
        RectF rect = bounds(new MoveCommand(10f, 10f), new RelativeLineCommand(30f, 0f), new VerticalCommand(50f),
                new HorizontalCommand(10f), CloseCommand.INSTANCE);
        assertEquals(new RectF(10f, 10f, 40f, 50f), rect);
    }
}
