/*
 * Stand-in for material's theme locals: a real CompositionLocal with a default.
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
