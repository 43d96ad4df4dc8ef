/*
 * Stand-in for EmojiCompat's "find the emoji around an offset" callback. The processor reports
 * each emoji it finds in text order; this records the one that covers offset (start and end stay
 * -1 when none does) and stops the scan once the emoji found lie past offset.
 */
package unnamed;

public final class EmojiEndFinder {
    public final int offset;
    public int start = -1;
    public int end = -1;

    public EmojiEndFinder(int offset) {
        this.offset = offset;
    }

    /**
     * Called for the emoji at [emojiStart, emojiEnd); returns whether the scan goes on.
     */
    public boolean handleEmoji(CharSequence text, int emojiStart, int emojiEnd) {
        if (emojiStart <= offset && offset < emojiEnd) {
            start = emojiStart;
            end = emojiEnd;
            return false;
        }
        // Go on only while the emoji found so far end at or before offset.
        return emojiEnd <= offset;
    }

    public Object getResult() {
        return this;
    }
}
