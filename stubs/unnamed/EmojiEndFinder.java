/*
 * Stand-in for EmojiCompat's callback that finds the emoji covering an offset (-1 when none does).
 */
package unnamed;

public final class EmojiEndFinder {
    public final int offset;
    public int start = -1;
    public int end = -1;

    public EmojiEndFinder(int offset) {
        this.offset = offset;
    }

    public boolean handleEmoji(CharSequence text, int emojiStart, int emojiEnd) {
        if (emojiStart <= offset && offset < emojiEnd) {
            start = emojiStart;
            end = emojiEnd;
            return false;
        }
        return emojiEnd <= offset;
    }

    public Object getResult() {
        return this;
    }
}
