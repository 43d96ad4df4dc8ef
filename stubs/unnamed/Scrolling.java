/*
 * Stand-in for Compose foundation's vertical scroll (not served for Android): a UiNode with a
 * scroll state measures its children at their full height and scrolls them by drag.
 */
package unnamed;

public final class Scrolling {
    private Scrolling() {
    }

    /** The scroll offset in pixels, kept by the UiNode it is set on. */
    public static final class ScrollState {
        public int value;
    }

    public static UiModifier verticalScroll(UiModifier modifier, ScrollState state) {
        UiModifier m = modifier.copy();
        m.scroll = state;
        return m;
    }

    /** One remembered state per call site (one slot, the same on every pass). */
    public static ScrollState rememberScrollState(UiComposer composer) {
        Object state = composer.rememberedValue();
        if (state == ComposerDefaults.empty) {
            state = new ScrollState();
            composer.updateRememberedValue(state);
        }
        return (ScrollState) state;
    }
}
