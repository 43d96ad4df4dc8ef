/*
 * Stand-in for EmojiCompat: needs no emoji font (emoji data from android.icu), so it loads at once.
 */
package unnamed;

import android.text.Spanned;
import java.util.Objects;

public final class EmojiSupport {
    private static volatile EmojiSupport instance;

    public final Internal internal;
    private final int loadState;

    private EmojiSupport() {
        this.internal = new Internal(new EmojiProcessor());
        // Fixed at 1, EmojiCompat's LOAD_STATE_SUCCEEDED, from the start; the library reports
        // LOAD_STATE_LOADING until its metadata has loaded.
        this.loadState = 1;
    }

    public static EmojiSupport init() {
        synchronized (EmojiSupport.class) {
            if (instance == null) {
                instance = new EmojiSupport();
            }
            return instance;
        }
    }

    public static boolean isConfigured() {
        return instance != null;
    }

    public static EmojiSupport get() {
        EmojiSupport support = instance;
        if (support == null) {
            throw new IllegalStateException("EmojiCompat is not initialized.\n\nYou must initialize EmojiCompat prior to referencing the"
                    + " EmojiCompat instance.");
        }
        return support;
    }

    public int getLoadState() {
        return loadState;
    }

    public int getEmojiStart(CharSequence text, int offset) {
        if (getLoadState() != 1) {
            throw new IllegalStateException("Not initialized yet");
        }
        Objects.requireNonNull(text, "charSequence cannot be null");
        if (offset < 0 || offset >= text.length()) {
            return -1;
        }
        if (text instanceof Spanned) {
            Spanned spanned = (Spanned) text;
            EmojiMarkSpan[] spans = spanned.getSpans(offset, offset + 1, EmojiMarkSpan.class);
            if (spans.length > 0) {
                return spanned.getSpanStart(spans[0]);
            }
        }
        EmojiEndFinder finder = (EmojiEndFinder) internal.processor.process(text, Math.max(0, offset - 16),
                Math.min(text.length(), offset + 16), Integer.MAX_VALUE, true, new EmojiEndFinder(offset));
        return finder.start;
    }

    public static final class Internal {
        public final EmojiProcessor processor;

        public Internal(EmojiProcessor processor) {
            this.processor = processor;
        }
    }
}
