/*
 * Stand-in for the EmojiCompat library (emoji support for text). It needs no emoji font: its
 * processor recognises emoji sequences from the Unicode emoji properties of android.icu, so init()
 * configures it and it is loaded at once.
 *
 * Load states, as EmojiCompat numbers them: 0 loading, 1 loaded, 2 failed, 3 not started.
 */
package unnamed;

import android.text.Spanned;
import java.util.Objects;

public final class EmojiSupport {
    private static volatile EmojiSupport instance;

    /**
     * The library's internal helper holder; it owns the processor.
     */
    public final Internal internal;
    private final int loadState;

    private EmojiSupport() {
        this.internal = new Internal(new EmojiProcessor());
        this.loadState = 1;
    }

    /**
     * Configures the shared instance on the first call and returns it; later calls return the same
     * instance.
     */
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

    /**
     * The shared instance; it fails until init() has been called.
     */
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

    /**
     * The start of the emoji that covers offset, or -1 when none does or offset is outside the
     * text. An emoji span already in the text decides first; otherwise the text within 16
     * characters of offset is scanned.
     */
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

    /**
     * Holds the pieces the library's public face delegates to.
     */
    public static final class Internal {
        public final EmojiProcessor processor;

        public Internal(EmojiProcessor processor) {
            this.processor = processor;
        }
    }
}
