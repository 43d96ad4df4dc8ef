/*
 * Stand-in for foundation's vertical scroll: UiNode scrolls its children by drag.
 */
package unnamed;

public final class Scrolling {
    private Scrolling() {
    }

    public static final class ScrollState {
        public int value;
    }

    public static UiModifier verticalScroll(UiModifier modifier, ScrollState state) {
        UiModifier m = modifier.copy();
        m.scroll = state;
        return m;
    }

    // One slot, the same on every pass.
    public static ScrollState rememberScrollState(UiComposer composer) {
        Object state = composer.rememberedValue();
        if (state == ComposerDefaults.empty) {
            state = new ScrollState();
            composer.updateRememberedValue(state);
        }
        return (ScrollState) state;
    }
}
