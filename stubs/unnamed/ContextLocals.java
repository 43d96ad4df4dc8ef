/*
 * Stand-in (Compose UI locals): context, configuration and layout direction.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

public final class ContextLocals {
    public static final ProvidableCompositionLocal<Context> localContext = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("CompositionLocal localContext not present");
    });
    /**
     * Uses structural equality, unlike Compose's LocalConfiguration, which uses neverEqualPolicy
     * so that a Configuration changed in place still reaches its readers.
     */
    public static final ProvidableCompositionLocal<Configuration> localConfiguration = CompositionLocalKt.compositionLocalOf(
            SnapshotStateKt.structuralEqualityPolicy(), () -> {
                throw new IllegalStateException("CompositionLocal localConfiguration not present");
            });
    public static final ProvidableCompositionLocal<LayoutDirection> localLayoutDirection = CompositionLocalKt.staticCompositionLocalOf(() -> {
        throw new IllegalStateException("CompositionLocal localLayoutDirection not present");
    });

    private ContextLocals() {
    }
}
