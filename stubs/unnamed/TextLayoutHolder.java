/*
 * Stand-in for Compose UI's text layout wrapper around an android.text.Layout.
 */
package unnamed;

import android.text.Layout;

public final class TextLayoutHolder {
    public final Layout layout;

    public TextLayoutHolder(Layout layout) {
        this.layout = layout;
    }

    public final int lineEnd(int line) {
        if (layout.getEllipsisCount(line) > 0) {
            return layout.getLineStart(line) + layout.getEllipsisStart(line);
        }
        return layout.getLineEnd(line);
    }
}
