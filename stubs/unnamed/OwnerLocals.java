/*
 * Stand-in (Compose runtime): the ViewModelStoreOwner local (null when none).
 */
package unnamed;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.lifecycle.ViewModelStoreOwner;

public final class OwnerLocals {
    public static final ProvidableCompositionLocal<ViewModelStoreOwner> localViewModelStoreOwner =
            CompositionLocalKt.staticCompositionLocalOf(() -> null);

    private OwnerLocals() {
    }

    public static ViewModelStoreOwner current(UiComposer c) {
        // Unlike LocalViewModelStoreOwner.current, there is no view-tree fallback when nothing is
        // provided.
        return (ViewModelStoreOwner) c.consume(localViewModelStoreOwner);
    }
}
