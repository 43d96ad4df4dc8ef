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

    /**
     * The caret x before the character at offset; primary picks the primary or the secondary
     * caret. With upstream set, an offset that starts a line (after a soft break) is taken as the
     * end of the line before it instead, so the result is the trailing edge of that line's last
     * character. cacheHint allows a cache, which this stand-in does not keep.
     */
    public final float get(int offset, boolean upstream, boolean cacheHint, boolean primary) {
        Layout layout = holder.layout;
        if (upstream && offset > 0) {
            int line = layout.getLineForOffset(offset);
            int lineStart = layout.getLineStart(line);
            if (line > 0 && offset == lineStart) {
                CharSequence text = layout.getText();
                // Start of the last character (a whole surrogate pair) of the previous line.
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
