/*
 * Stand-in for foundation's Spacer and material's ProvideContentColorTextStyle.
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;

public final class Layouts {
    private Layouts() {
    }

    static final ThemeLocal CONTENT_COLOR = new ThemeLocal(0L);
    static final ThemeLocal TEXT_STYLE = new ThemeLocal(TypeScale.DEFAULT.body);

    public static void spacer(UiComposer composer, UiModifier modifier) {
        UiNodeCompanion.startUiNode(composer, BoxPolicies.create(LayoutConstants.TOP_START, false), modifier);
        composer.end(true);
    }

    public static void provideStyle(long color, TextStyleSpec style, ComposableBlock block, UiComposer composer, int changed) {
        // Provides the style as given, while material's ProvideContentColorTextStyle merges it
        // into the current LocalTextStyle.
        ProvidedValue<?>[] values = {CONTENT_COLOR.local.provides(color), TEXT_STYLE.local.provides(style)};
        CompositionLocalKt.CompositionLocalProvider(values, block, composer.composer, 0);
        composer.refresh();
    }
}
