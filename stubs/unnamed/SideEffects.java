/*
 * Stand-in (Compose runtime): sideEffect is the real SideEffect.
 */
package unnamed;

import androidx.compose.runtime.EffectsKt;

import kotlin.Unit;

public final class SideEffects {
    private SideEffects() {
    }

    public static void sideEffect(Callback0 effect, UiComposer c) {
        EffectsKt.SideEffect(() -> {
            effect.invoke();
            return Unit.INSTANCE;
        }, c.composer, 0);
        c.refresh();
    }
}
