/*
 * Decides whether a text segment counts as inside an area (both in layout coordinates).
 */
package unnamed;

import android.graphics.RectF;

public interface ActionFinder {
    Boolean matches(RectF segment, RectF area);
}
