/*
 * Stand-in for Compose UI's paragraph and bidi helper; a paragraph ends after each '\n' and at the end.
 */
package unnamed;

import android.text.Layout;
import java.text.Bidi;
import java.util.Arrays;

public final class BidiHolder {
    public final Layout layout;
    private final int[] paragraphEnds;

    public BidiHolder(Layout layout) {
        this.layout = layout;
        CharSequence text = layout.getText();
        int length = text.length();
        int[] ends = new int[4];
        int count = 0;
        for (int i = 0; i < length; i++) {
            if (text.charAt(i) == '\n' && i + 1 < length) {
                if (count == ends.length) {
                    ends = Arrays.copyOf(ends, count * 2);
                }
                ends[count++] = i + 1;
            }
        }
        if (count == ends.length) {
            ends = Arrays.copyOf(ends, count + 1);
        }
        ends[count++] = length;
        this.paragraphEnds = Arrays.copyOf(ends, count);
    }

    public final int paragraphForOffset(int offset, boolean upstream) {
        int found = Arrays.binarySearch(paragraphEnds, offset);
        int paragraph = found < 0 ? -(found + 1) : found + 1;
        if (upstream && paragraph > 0 && offset == paragraphEnds[paragraph - 1]) {
            paragraph--;
        }
        return Math.min(paragraph, paragraphEnds.length - 1);
    }

    public final int paragraphStart(int paragraph) {
        return paragraph == 0 ? 0 : paragraphEnds[paragraph - 1];
    }

    /**
     * Builds a fresh Bidi on every call, whereas Compose's LayoutHelper caches each paragraph's
     * result, null included, after the first analysis.
     */
    public final Bidi paragraphBidi(int paragraph) {
        int start = paragraphStart(paragraph);
        int end = paragraphEnds[paragraph];
        char[] chars = new char[end - start];
        CharSequence text = layout.getText();
        for (int i = start; i < end; i++) {
            chars[i - start] = text.charAt(i);
        }
        if (!Bidi.requiresBidi(chars, 0, chars.length)) {
            return null;
        }
        boolean rtl = layout.getParagraphDirection(layout.getLineForOffset(start)) == Layout.DIR_RIGHT_TO_LEFT;
        return new Bidi(chars, 0, null, 0, chars.length, rtl ? Bidi.DIRECTION_RIGHT_TO_LEFT : Bidi.DIRECTION_LEFT_TO_RIGHT);
    }
}
