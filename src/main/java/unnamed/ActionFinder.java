/*
 * Decides whether a text segment counts as inside an area, e.g. when the two overlap or when the
 * segment's centre lies in the area. Both rectangles are in layout coordinates.
 */
package unnamed;

import android.graphics.RectF;

public interface ActionFinder {
    Boolean matches(RectF segment, RectF area);
}
