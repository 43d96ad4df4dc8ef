/*
 * Stand-in for Compose foundation's Spacer and material's ProvideContentColorTextStyle (not
 * served for Android). The content colour (an ARGB long, 0L when none) and the text style are
 * real CompositionLocals that Texts.text and the title bar read.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

public final class Layouts {
    private Layouts() {
    }

    static final ThemeLocal CONTENT_COLOR = new ThemeLocal(0L);
    static final ThemeLocal TEXT_STYLE = new ThemeLocal(TypeScale.DEFAULT.body);

    /** An empty node sized by its modifier. */
    public static void spacer(UiComposer composer, UiModifier modifier) {
        UiNodeCompanion.startUiNode(composer, BoxPolicies.create(LayoutConstants.TOP_START, false), modifier);
        composer.end(true);
    }

    /** Provides the colour and style, then invokes block once. */
    public static void provideStyle(long color, TextStyleSpec style, ComposableBlock block, UiComposer composer, int changed) {
        ProvidedValue<?>[] values = {CONTENT_COLOR.local.provides(color), TEXT_STYLE.local.provides(style)};
        CompositionLocalKt.CompositionLocalProvider(values, block, composer.composer, 0);
        composer.refresh();
    }
}
