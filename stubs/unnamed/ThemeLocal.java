/*
 * Stand-in for Compose material's theme CompositionLocals (not served for Android): one real
 * androidx.compose.runtime CompositionLocal with a default value, read with UiComposer.consume
 * and provided with the real CompositionLocalProvider (local.provides(value)).
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotStateKt;

public final class ThemeLocal {
    public final ProvidableCompositionLocal<Object> local;

    public ThemeLocal(Object defaultValue) {
        local = CompositionLocalKt.compositionLocalOf(SnapshotStateKt.structuralEqualityPolicy(), () -> defaultValue);
    }
}
