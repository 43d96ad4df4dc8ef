/*
 * Stand-in for Compose UI's horizontal caret position helper over a TextLayoutHolder's Layout.
 */
package unnamed;

import android.text.Layout;

public final class HorizontalPositions {
    private final TextLayoutHolder holder;

    public HorizontalPositions(TextLayoutHolder holder) {
        this.holder = holder;
    }

    // upstream: a line-start offset is the end of the line before it. cacheHint is ignored (no cache).
    public final float get(int offset, boolean upstream, boolean cacheHint, boolean primary) {
        Layout layout = holder.layout;
        if (upstream && offset > 0) {
            int line = layout.getLineForOffset(offset);
            int lineStart = layout.getLineStart(line);
            if (line > 0 && offset == lineStart) {
                CharSequence text = layout.getText();
                int last = offset - 1;
                if (last > 0 && Character.isLowSurrogate(text.charAt(last)) && Character.isHighSurrogate(text.charAt(last - 1))) {
                    last--;
                }
                float leading = primary ? layout.getPrimaryHorizontal(last) : layout.getSecondaryHorizontal(last);
                float width = Layout.getDesiredWidth(text, last, offset, layout.getPaint());
                return layout.isRtlCharAt(last) ? leading - width : leading + width;
            }
        }
        return primary ? layout.getPrimaryHorizontal(offset) : layout.getSecondaryHorizontal(offset);
    }
}
